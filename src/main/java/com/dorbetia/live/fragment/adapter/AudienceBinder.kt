/*
 * Keeps the live room's audience in mList and pushes it into the shared NoDiffMultiTypeAdapter,
 * keeping one entry per account id. Bulk changes (setAudiences, remove, clear) go through setList,
 * while addFirstAudience and update give the adapter a fresh copy of mList and then send a
 * targeted insert or change notification. Each row shows an avatar whose width depends on the
 * headdress. A tap calls onAvatarClickListener if it is set and opens a UserCardDialog, which
 * needs setRoomData to have been called first; in debug builds a long press shows the row's item
 * as JSON.
 */
package com.dorbetia.live.fragment.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.common.diff.AbsItemViewBinder
import com.dorbetia.common.diff.NoDiffMultiTypeAdapter
import com.dorbetia.live.base.ext.assertMainThread
import com.dorbetia.live.base.utils.CrashUtils
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.databinding.ItemLiveRoomAudienceBinding
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.network.api.AccountItem
import com.google.gson.Gson
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.json.JSONObject

class AudienceBinder(
    val multiTypeAdapter: NoDiffMultiTypeAdapter
): AbsItemViewBinder<AccountItem, AudienceBinder.VH>() {
    /**
     * Set through setRoomData; while it is null, row taps do nothing.
     */
    var roomDetail: RoomDetail? = null
    /**
     * Source of truth for rows: the adapter gets either this list itself (setList) or a copy of it
     * (items), and getItem indexes into it.
     */
    var mList = ArrayList<AccountItem>()
    /**
     * Optional: onItemClick checks isInitialized before calling it, so leaving it unset only skips
     * the callback.
     */
    lateinit var onAvatarClickListener: (String, RoomDetail) -> Unit
    val list: List<AccountItem>
        get() = mList

    // 按 id 去重，保留先出现的观众
    private fun setAudienceList(audiences: List<AccountItem>) {
        val set = HashSet<String>()
        val list = audiences.filter {
            set.add(it.id)
        }.toList()
        mList = ArrayList(list)
        multiTypeAdapter.setList(mList)
    }

    fun addFirstAudience(audience: AccountItem) {
        assertMainThread()
        // An id that is already present is ignored, so repeated calls never duplicate a row.
        if (contains(audience.id)) {
            return
        }
        mList.add(0, audience)
        // The adapter must hold the new list before notifyItemInserted(0), or its item count would
        // not match the notification.
        multiTypeAdapter.items = ArrayList(mList)
        CrashUtils.i(TAG, "addFirstAudience")
        multiTypeAdapter.notifyItemInserted(0)
    }

    fun setAudiences(audiences: List<AccountItem>) {
        assertMainThread()
        val list = ArrayList(mList)
        // Existing audiences come first, so for a duplicate id the current entry survives the
        // dedup and the incoming one is dropped.
        list.addAll(audiences)
        CrashUtils.i(TAG, "setAudiences")
        setAudienceList(list)
    }

    operator fun contains(accountId: String): Boolean {
        return mList.firstOrNull { it.id == accountId } != null
    }

    fun update(audience: AccountItem) = update(listOf(audience))

    fun clear() {
        CrashUtils.i(TAG, "clear")
        mList.clear()
        multiTypeAdapter.setList(mList)
    }

    fun update(audiences: List<AccountItem>) {
        val iterator = mList.listIterator()
        val remap = HashMap<String, AccountItem>()
        val updateIndexSet = ArrayList<Int>()
        audiences.forEach {
            remap[it.id] = it
        }
        while (iterator.hasNext()) {
            val audience = iterator.next()
            // Entries whose id is not among the incoming audiences are left untouched.
            val map = remap[audience.id] ?: continue
            val icon = map.icon
            val headdress = map.headdress
            // Only icon, headdress and headCardIcon come from the incoming item; every other field
            // keeps its current value.
            iterator.set(
                audience.copy(
                    icon = icon,
                    headdress = headdress,
                    headCardIcon = map.headCardIcon
                )
            )
            // After next() and set(), previousIndex() is the index of the element just replaced;
            // for example, with [A, B, C] and B updated, 1 is recorded.
            updateIndexSet.add(iterator.previousIndex())
        }
        CrashUtils.i(TAG, "update")
        multiTypeAdapter.items = ArrayList(mList)
        updateIndexSet.forEach {
            multiTypeAdapter.notifyItemChanged(it)
        }
    }

    fun remove(accountId: String) {
        // Filtering and then going through setAudienceList refreshes the whole list instead of
        // sending a single removal.
        val list: List<AccountItem> = mList.filter {
            it.id != accountId
        }
        CrashUtils.i(TAG, "remove")
        setAudienceList(list)
    }

    fun setRoomData(roomDetail: RoomDetail?) {
        this.roomDetail = roomDetail
    }

    fun getItem(position: Int): AccountItem {
        return mList[position]
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = VH(
        ItemLiveRoomAudienceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun onBindViewHolder(holder: VH, item: AccountItem) {
        holder.onBindView(item)
    }

    inner class VH(val binding: ItemLiveRoomAudienceBinding): RecyclerView.ViewHolder(binding.root) {
        var item: AccountItem? = null

        init {
            itemView.setOnClickListener {
                onItemClick(itemView)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            itemView.setOnLongClickListener { onItemLongClick(itemView) }
        }

        fun onBindView(item: AccountItem) {
            this.item = item
            binding.bzivAvatar.load(item.icon, item.headCardIcon, item.headdress)
            // Rows with a headdress are 38dp wide, and rows without one are 34dp.
            if (TextUtils.isEmpty(item.headdress)) {
                itemView.layoutParams.width = 34.dp
            } else {
                itemView.layoutParams.width = 38.dp
            }
        }

        fun onItemClick(view: View) {
            val audience = item ?: return
            val localRoomDetail = roomDetail ?: return
            val context: Context = view.context ?: return
            if (this@AudienceBinder::onAvatarClickListener.isInitialized) {
                onAvatarClickListener(audience.id, localRoomDetail)
            }
            UserCardDialog(
                context,
                audience.id,
                localRoomDetail.room?.id ?: 0,
                from = "audience_list"
            ).show()
        }

        private fun onItemLongClick(view: View): Boolean {
            // Long presses are handled only in debug builds; returning false elsewhere lets the
            // event pass on.
            if (DevConstants.DEBUG) {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return false
                }
                // Reads mList by adapter position, which matches the row as long as the adapter's
                // items mirror mList.
                val item = getItem(position)
                try {
                    val jsonObject = JSONObject(Gson().toJson(item))
                    jsonObject.put("position", position)
                    // A newline after each comma makes the single-line JSON readable in the
                    // dialog.
                    MaterialDialog.Builder(view.context)
                            .content(jsonObject.toString().replace(",", ",\n")).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            return false
        }
    }

    private companion object {
        const val TAG = "LiveRoomAudienceAdapter"
    }

}
