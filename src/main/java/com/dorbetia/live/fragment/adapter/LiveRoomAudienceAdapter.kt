/*
 * Keeps the ordered avatar list for a live room's audience in a RecyclerView, with up to three
 * ranked accounts at the front followed by ordinary audience rows. Ranked rows are RankAccount
 * wrappers built from ranking items; setRank swaps them, while setAudiences, addFirstAudience and
 * remove reshape the list and keep ranks first. Most changes snapshot mList, rebuild or mutate it,
 * then hand both lists to DiffUtil so only affected rows are redrawn. Clicking a row opens a user
 * card once roomDetail has been supplied.
 */
package com.dorbetia.live.fragment.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.ext.assertMainThread
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.CrashUtils
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.rank.LiveRankingListItem
import com.dorbetia.live.databinding.ItemLiveRoomAudienceBinding
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.google.gson.Gson
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.json.JSONObject
import kotlin.math.min

class LiveRoomAudienceAdapterKt(
    val roomId: Int,
    val isAudienceLink: () -> Boolean
) :
    RecyclerView.Adapter<LiveRoomAudienceAdapterKt.VH>() {

    /**
     * Current ranked wrappers, also present in mList; setAudiences and setRank use it to pull the
     * previous ranked rows out of a copy before reordering.
     */
    private var mRankAccounts = ArrayList<RankAccount>()

    var roomDetail: RoomDetail? = null

    private companion object {
        const val TAG = "LiveRoomAudienceAdapter"
        const val AUDIENCE = 0
        const val RANK_AUDIENCE = 1
    }

    /**
     * Backing list for every row; item count, view types and positions all read straight from it.
     */
    var mList = ArrayList<AccountItem>()

    /**
     * Optional; onItemClick checks isInitialized before calling it, so leaving it unset is
     * allowed.
     */
    lateinit var onAvatarClickListener: ((accountId: String, RoomDetail) -> Unit)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return if (viewType == RANK_AUDIENCE) {
            RankVH(parent)
        } else {
            VH(ItemLiveRoomAudienceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type follows the runtime class of the row, so each RankAccount is bound by
        // RankVH.
        return if (getItem(position) is RankAccount) RANK_AUDIENCE else AUDIENCE
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(vh: VH, position: Int) {
        vh.onBindView(getItem(position))
    }

    // Keeps only the first item for each account id
    private fun setList(list: MutableList<AccountItem>) {
        // Snapshot for the diff; e.g. input [A, B, A2] where A2 shares A's id yields [A, B].
        val oldList = ArrayList(mList)
        val accountIds = HashSet<String>()
        val newList = ArrayList<AccountItem>()
        list.forEach {
            if (accountIds.add(it.accountId)) {
                newList.add(it)
            }
        }
        mList = ArrayList(newList)
        notifyDiff(oldList)
    }

    fun addFirstAudience(audience: AccountItem) {
        assertMainThread()
        if (contains(audience.accountId)) return
        // Inserts directly after the ranked rows: with 3 ranks and 10 rows the new item lands at
        // index 3, and if mList is shorter than the rank list it is appended at the end.
        val position = min(mList.size, mRankAccounts.size)
        mList.add(position, audience)
        CrashUtils.i(TAG, "addFirstAudience")
        notifyItemInserted(position)
    }

    fun setAudiences(audiences: List<AccountItem>) {
        assertMainThread()
        // The order becomes ranks, then the remaining existing rows, then the new audiences, so
        // setList keeps the earlier entry whenever ids repeat, and an incoming audience whose id
        // is ranked is dropped.
        if (mRankAccounts.isNotEmpty()) {
            val list = ArrayList<AccountItem>()
            val others = ArrayList(mList)
            others.removeAll(mRankAccounts)
            list.addAll(mRankAccounts)
            list.addAll(others)
            list.addAll(audiences)
            CrashUtils.i(TAG, "setAudiences, rank is not empty")
            setList(list)
        } else {
            // Without ranks, new audiences go after the current rows and any id already present is
            // skipped.
            val list = ArrayList(mList)
            list.addAll(audiences)
            CrashUtils.i(TAG, "setAudiences, rank is empty")
            setList(list)
        }
    }

    // Only the top three ranked accounts are shown in front of the audience
    fun setRank(ranks: List<LiveRankingListItem>) {
        val list = ArrayList(mList)
        val allRanks = ArrayList<RankAccount>()
        // For example, five ranking items give three wrappers and two give two.
        ranks.let {
            if (it.size > 3) {
                it.subList(0, 3)
            } else {
                it
            }
        }.forEach {
            allRanks.add(RankAccount(it))
        }
        // Old wrappers leave and new ones go to index 0, so when setList removes duplicates an
        // existing plain row for a newly ranked account is the one dropped.
        list.removeAll(mRankAccounts)
        mRankAccounts = ArrayList(allRanks)
        list.addAll(0, allRanks)
        setList(list)
    }

    fun contains(accountId: String): Boolean {
        // Ranked rows are skipped, so an account shown only as ranked counts as absent here.
        return mList.any { it !is RankAccount && it.accountId == accountId }
    }

    fun update(audience: AccountItem) {
        update(listOf(audience))
    }

    fun clear() {
        CrashUtils.i(TAG, "clear")
        mList.clear()
        notifyDataSetChanged()
    }

    /**
     * Copies icon, headdress and headCardIcon onto every row with a matching id, ranked or not,
     * changing those objects in place; if audiences repeats an id, the last one in the list wins
     * in the map.
     */
    fun update(audiences: List<AccountItem>) {
        val oldList = ArrayList(mList)
        val iterator = mList.listIterator()
        val map = HashMap<String, AccountItem>().apply {
            audiences.forEach {
                this[it.accountId] = it
            }
        }
        while (iterator.hasNext()) {
            val old = iterator.next()
            val item = map[old.accountId] ?: continue
            old.icon = item.icon
            old.headdress = item.headdress
            old.headCardIcon= item.headCardIcon
        }
        CrashUtils.i(TAG, "update")
        notifyDiff(oldList)
        notifyDataSetChanged()
    }

    fun remove(accountId: String) {
        val oldList = ArrayList(mList)
        // Only plain rows are removed; a ranked row with the same id stays.
        mList.removeAll { it !is RankAccount && it.accountId == accountId }
        CrashUtils.i(TAG, "remove")
        notifyDiff(oldList)
    }

    private fun notifyDiff(oldList: MutableList<AccountItem>) {
        // Runs the diff on the calling thread, comparing the snapshot with the current mList and
        // dispatching inserts, removals, moves and changes to this adapter.
        DiffUtil.calculateDiff(DiffCB(oldList, mList))
            .dispatchUpdatesTo(this)
    }

    open inner class VH constructor(val binding: ItemLiveRoomAudienceBinding) : RecyclerView.ViewHolder(binding.root) {

        var item: AccountItem? = null

        init {
            itemView.setOnClickListener {
                onItemClick(itemView)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            itemView.setOnLongClickListener {
                return@setOnLongClickListener onItemLongClick(itemView)
            }
        }

        open fun onBindView(item: AccountItem) {
            this.item = item
            binding.bzivAvatar.load(
                avatarUrl = item.icon,
                pendantUrl = item.headdress,
                frameUrl = item.headCardIcon
            )
            if (TextUtils.isEmpty(item.headdress)) {
                // The row is 34dp wide without a headdress pendant and 38dp with one.
                itemView.layoutParams.width = 34.dp2px()
            } else {
                itemView.layoutParams.width = 38.dp2px()

            }
        }

        fun onItemClick(view: View) {
            // Does nothing until a row has been bound and roomDetail is set; a missing room makes
            // the dialog get room id 0.
            item?.let { item ->
                roomDetail?.let { roomDetail ->
                    view.context?.run {
                        if (this@LiveRoomAudienceAdapterKt::onAvatarClickListener.isInitialized) {
                            onAvatarClickListener.invoke(item.accountId, roomDetail)
                        }
                        UserCardDialog(
                            this,
                            item.accountId,
                            roomDetail.room?.id ?: 0,
                            from = "audience_list"
                        ).show()
                    }
                }
            }
        }

        private fun onItemLongClick(view: View): Boolean {
            // Only in debug builds: shows the row as JSON plus its adapter position, with each
            // comma followed by a line break; returning true consumes the long press, otherwise
            // false lets it pass on.
            if (BuildConfigUtils.isDebug()) {
                val item = getItem(adapterPosition)
                try {
                    val json = JSONObject(Gson().toJson(item))
                    json.put("position", adapterPosition)
                    MaterialDialog.Builder(view.context).content(json.toString().replace(",", ",\n")).show()
                } catch (throwable: Exception) {
                    throwable.printStackTrace()
                }
                return true
            }
            return false
        }
    }

    private inner class RankVH(parent: ViewGroup) : LiveRoomAudienceAdapterKt.VH(
        ItemLiveRoomAudienceBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) {
        override fun onBindView(item: AccountItem) {
            super.onBindView(item)
            if (item is RankAccount) {
                val rank = item.rank
            }
        }
    }

    /**
     * Copies icon, id, noble and headCardIcon from the ranking item when built; headdress is not
     * copied, so a ranked row stays 34dp wide unless update later sets one.
     */
    class RankAccount(var rank: LiveRankingListItem) : AccountItem() {
        init {
            icon = rank.icon
            accountId = rank.id
            noble = rank.noble
            headCardIcon = rank.headCardIcon
        }
    }

    fun setRoomData(roomDetail: RoomDetail?) {
        this.roomDetail = roomDetail
    }

    fun getItem(position: Int): AccountItem {
        return mList[position]
    }

    /**
     * Returns mList itself rather than a copy, so it reflects later changes.
     */
    val list: List<AccountItem>
        get() = mList

    private class DiffCB(var oldList: List<AccountItem>, var newList: List<AccountItem>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows count as the same item only when they are the same object, so new rank wrappers
            // from setRank are seen as removals plus insertions even for an unchanged id.
            return oldList[oldItemPosition] === newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return areTheSame(oldItemPosition, newItemPosition)
        }

        private fun areTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
           return equals(oldList[oldItemPosition], newList[newItemPosition])
        }

        /**
         * Contents match only when both rows have the same exact class: plain AccountItems compare
         * by equalsByAvatar, RankAccounts also need equal ranking, and any other pairing returns
         * false.
         */
        private fun equals(item0: AccountItem, item1: AccountItem): Boolean {
            return if (item0::class.java == AccountItem::class.java && item0::class.java == item1::class.java) {
                item0.equalsByAvatar(item1)
            } else if (item0::class.java == RankAccount::class.java && item0::class.java == item1::class.java) {
                item0 as RankAccount
                item1 as RankAccount
                val avatarIsTheSame = item0.equalsByAvatar(item1)
                avatarIsTheSame && item0.rank.ranking == item1.rank.ranking
            } else {
                false
            }
        }
    }
}
