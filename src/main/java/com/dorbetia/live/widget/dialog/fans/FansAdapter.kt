/*
 * Binds a list of fan accounts into a RecyclerView, showing each fan's avatar, name and, when
 * present, fans level and total experience. setList swaps in a copy of the given list and redraws
 * every row. getItem reads from that same list, both when binding and when handling clicks.
 * Tapping a row opens a UserCardDialog for that account, passing on the room detail and manager
 * info the adapter was built with.
 */
package com.dorbetia.live.widget.dialog.fans

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.live.databinding.ItemFansListBinding

class FansAdapter(
    val roomDetail: RoomDetail = RoomDetail(),
    val isManager: IsManager? = null,
    var isAudienceLink: Boolean
) : RecyclerView.Adapter<FansAdapter.VH>() {
    /**
     * Only replaced, never mutated here; positions index straight into it, so an out-of-range
     * position throws.
     */
    var mList = arrayListOf<AccountItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(vh: VH, position: Int) {
        vh.onBindView(getItem(position))
    }

    fun setList(list: List<AccountItem>) {
        // Copying keeps later changes to the caller's list from reaching the rows until setList is
        // called again.
        mList = ArrayList(list)
        // A full refresh with no diffing, so every visible row rebinds.
        notifyDataSetChanged()
    }

    fun getItem(position: Int): AccountItem {
        return mList[position]
    }

    inner class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_fans_list, parent, false)
    ) {
        private val binding = ItemFansListBinding.bind(itemView)
        /**
         * Computed once per holder. When the build check is false the suffix is empty and names
         * show unchanged.
         */
        private val extra = if (BuildConfigUtils.isMaiJingxing()) {
            getString(R.string.live_debug_extra)
        } else {
            ""
        }
        init {
            itemView.setOnClickListener {
                // adapterPosition is negative when the holder is no longer tied to an item, for
                // example after a refresh during a tap. The click is then ignored rather than
                // indexing the list with -1.
                if (adapterPosition < 0) return@setOnClickListener
                UserCardDialog(
                    it.context,
                    id = getItem(adapterPosition).accountId,
                    roomDetail = roomDetail,
                    isManager = isManager,
                    from = "\u7c89\u4e1d\u5217\u8868"
                ).show()
            }
        }

        fun onBindView(account: AccountItem) {
            binding.bzivAvatar.load(account.icon, account.headCardIcon, account.headdress)
            binding.tvName.text = "${account.nickname}${extra}"
            // Without a fans level the intimacy and level views are cleared, since recycled
            // holders may still show a previous row's values.
            val fansLevel = account.fansLevel
            if (fansLevel != null) {
                binding.tvIntimacyValue.text = fansLevel.totalExp.toString()
                binding.fansLevelView.visibility = View.VISIBLE
                binding.fansLevelView.setFansLevel(fansLevel)
            } else {
                binding.tvIntimacyValue.text = ""
                // INVISIBLE rather than GONE keeps the level view's space, so rows without a level
                // keep the same layout.
                binding.fansLevelView.visibility = View.INVISIBLE
            }
        }
    }
}
