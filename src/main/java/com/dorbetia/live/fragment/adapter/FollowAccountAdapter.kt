/*
 * Feeds a RecyclerView with an optional header row followed by account rows. One internal list
 * holds an optional Title at index 0 and then FollowAccount entries. The public position-based
 * methods take indexes into the account data and add one when a title has been set, and the click
 * callbacks subtract one before reporting. setTitle, setItemList and addItemList rebuild or extend
 * that list and refresh the whole view, while removeItem and notifyItemChange refresh single rows.
 */
package com.dorbetia.live.fragment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.design.widget.LiveFollowStatusView
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.zpbaseui.widget.CommonUserInfoItemView
import com.dorbetia.live.databinding.ItemFriendTitleBinding

class FollowAccountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TITLE = 1
        private const val FRIEND = 2
    }

    /**
     * Mixes Title and FollowAccount objects; in the code shown, a Title is only ever placed at
     * index 0.
     */
    private val itemList = ArrayList<Any>()

    /**
     * Kept separately so setItemList can put the header back after clearing, and so index shifts
     * know whether a header exists; once set it is never cleared here.
     */
    private var title: Title? = null
    var listener: OnItemClickListener? = null
    /**
     * Replaces an existing header at index 0 instead of stacking a second one, then remembers the
     * new one for later rebuilds.
     */
    fun setTitle(size: Int, title: CharSequence, showCount: Boolean) {
        if (itemList.isNotEmpty() && itemList[0] is Title) {
            itemList.removeAt(0)
        }
        val newTitle = Title(size, title, showCount)
        itemList.add(0, newTitle)
        this.title = newTitle
        notifyDataSetChanged()
    }

    /**
     * Only changes the stored Title; nothing is notified, so the header row keeps its old content
     * until it is rebound.
     */
    fun updateTitleSize(size: Int) {
        title?.count = size
    }

    /**
     * Clears everything, re-adds the remembered header first and then the accounts, so calling
     * setTitle before or after this gives the same order.
     */
    fun setItemList(itemList: List<FollowAccount>) {
        this.itemList.clear()
        title?.let {
            this.itemList.add(it)
        }
        this.itemList.addAll(itemList)
        notifyDataSetChanged()
    }

    /**
     * position is an account index. Example: with a header, position 2 removes itemList[3];
     * without one it removes itemList[2]. The header is refreshed at index 0 before the removal is
     * announced.
     */
    fun removeItem(position: Int, titleSize: Int) {
        val viewHolderPositionAnchor = if (title != null) position + 1 else position
        itemList.removeAt(viewHolderPositionAnchor)
        title?.let {
            it.count = titleSize
            notifyItemChanged(0)
        }
        notifyItemRemoved(viewHolderPositionAnchor)
    }

    /**
     * Appends after the existing rows; with addTitleCount the header count grows by the number
     * added, so 10 plus 5 new accounts gives 15.
     */
    fun addItemList(itemList: List<FollowAccount>, addTitleCount: Boolean) {
        if (addTitleCount) {
            title?.let {
                it.count += itemList.size
            }
        }
        this.itemList.addAll(itemList)
        notifyDataSetChanged()
    }

    /**
     * Only index 0 can be a header; every other row is an account.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) (if (itemList[0] is Title) TITLE else FRIEND)
        else FRIEND
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TITLE) {
            val binding = ItemFriendTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            TitleVH(binding)
        } else {
            val view = CommonUserInfoItemView(parent.context)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            FollowAccountVH(view)
        }
    }

    /**
     * Binds only when the holder and item types agree; otherwise the row is left unchanged.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList[position]
        if (viewHolder is TitleVH && item is Title) {
            viewHolder.bind(item)
        } else if (viewHolder is FollowAccountVH && item is FollowAccount) {
            viewHolder.bind(item)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Takes an account index. Call this after a FollowAccount's changeTo methods run, because they
     * change status without notifying the adapter.
     */
    fun notifyItemChange(position: Int) {
        //有 Title 时列表的第一个参数是 Title，所以position要加一
        super.notifyItemChanged(if (title != null) position + 1 else position)
    }

    inner class FollowAccountVH(val view: CommonUserInfoItemView) : RecyclerView.ViewHolder(view) {
        init {
            // adapterPosition is -1 while the holder has no position. The listener gets the
            // adapter position minus one when a header exists, and the click is dropped if that
            // leaves -1.
            view.statusButton().setAntiShakeListener {
                //由于加了个title vh，所以position要减一
                var position = adapterPosition
                if (position == -1) return@setAntiShakeListener
                if (title != null) position-- //adapter的position
                if (position == -1) return@setAntiShakeListener
                listener?.onFollowViewClick(it, position)
            }
            // Looks up the row by the unshifted adapter position before converting it to an
            // account index, so the listener gets both the item and its account index;
            // out-of-range positions and non-account rows are ignored.
            view.avatar().setAntiShakeListener {
                var position = adapterPosition
                if (position == -1 || position >= itemList.size) return@setAntiShakeListener
                val followAccount = itemList[position] as? FollowAccount ?: return@setAntiShakeListener
                if (title != null) position-- //adapter的position
                listener?.onAvatarClick(it, position, followAccount)
            }
        }
        fun bind(followAccount: FollowAccount) {
            view.avatar().load(followAccount.avatarUrl, followAccount.headCardIcon, followAccount.headdress)
            view.avatar().setPendantSize(28.dp)
            view.name(followAccount.name)
                .fansCount(followAccount.fansCount.toString()).fansCountShowGone(true)
                .statusButtonShowGone(true)
                .description(followAccount.notice)
                .descriptionShowGone(followAccount.notice.isNotNullOrEmpty())
            // Status is read from the account on each bind, so a changed status shows up once the
            // row is rebound.
            view.statusButton().setStatus(followAccount.status)
        }
    }

    /**
     * Fields are mutable so updateTitleSize and removeItem can change count in place.
     */
    data class Title(var count: Int, var title: CharSequence, var showCount: Boolean)

    class TitleVH(val binding: ItemFriendTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(title: Title) {
            // Only the title text is written to tvFriendCount; when showCount is false that view
            // is hidden.
            if (title.showCount) {
                binding.tvFriendCount.text = title.title
                binding.tvFriendCount.visibility = View.VISIBLE
            } else {
                binding.tvFriendCount.visibility = View.GONE
            }
        }
    }

    /**
     * isFollowed and isMyFans are plain constructor parameters; they are folded into status and
     * not stored.
     */
    class FollowAccount(var accountId: String,
                        var avatarUrl: String,
                        var name: String,
                        var fansCount: Int,
                        isFollowed: Boolean,
                        isMyFans: Boolean,
                        var imUserId: String,
                        var notice: String?,
                        var headCardIcon: String?,
                        var headdress: String?,
                        val invisibilityType: Int,
    ) {
        /**
         * Example: isFollowed=true and isMyFans=true give MUTUAL_FOLLOW, after which the
         * isFollowed getter below returns false because it only matches FOLLOWED.
         */
        var status: LiveFollowStatusView.Status =
            if (isFollowed && isMyFans) LiveFollowStatusView.Status.MUTUAL_FOLLOW
            else if (isFollowed) LiveFollowStatusView.Status.FOLLOWED
            else if (isMyFans) LiveFollowStatusView.Status.RETURN_FOLLOW
            else LiveFollowStatusView.Status.TO_FOLLOW
        /**
         * Each flag matches a single status value, so exactly one of the four is true at any time.
         */
        val isToFollow: Boolean
            get() = status == LiveFollowStatusView.Status.TO_FOLLOW
        val isFollowed: Boolean
            get() = status == LiveFollowStatusView.Status.FOLLOWED
        val isFans: Boolean
            get() = status == LiveFollowStatusView.Status.RETURN_FOLLOW
        val isFriend: Boolean
            get() = status == LiveFollowStatusView.Status.MUTUAL_FOLLOW

        /**
         * 粉丝变为好友
         */
        fun changeToFriend() {
            status = LiveFollowStatusView.Status.MUTUAL_FOLLOW
        }
        fun changeToFans() {
            status = LiveFollowStatusView.Status.RETURN_FOLLOW

        }
        fun changeToFollow() {
            status = LiveFollowStatusView.Status.TO_FOLLOW
        }
        fun changeToFollowed() {
            status = LiveFollowStatusView.Status.FOLLOWED
        }
    }

    /**
     * Both callbacks receive the account index, not the adapter position.
     */
    interface OnItemClickListener {
        fun onFollowViewClick(view: View, position: Int)
        fun onAvatarClick(view: View, position: Int, followAccount: FollowAccount)
    }
}
