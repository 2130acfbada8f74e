/*
 * Shows blocked users as CommonUserInfoItemView rows built from its own itemList, with each status
 * button fixed to the remove-from-blacklist state. setList replaces the list and refreshes every
 * row, and removeId drops one row by imUserId with a removal notification. addItem and clear only
 * edit itemList and leave notifying to the caller. Taps on the avatar and on the status button go
 * to the optional avatarClickListener and cancelBlockClickListener.
 */
package com.dorbetia.live.fragment.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.design.widget.LiveFollowStatusView
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.zpbaseui.widget.CommonUserInfoItemView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BlacklistAdapter : RecyclerView.Adapter<BlacklistAdapter.BlacklistVH>() {
    private val itemList = ArrayList<BlacklistItem>()
    var avatarClickListener: ((BlacklistItem) -> Unit)? = null
    /**
     * Receives the imUserId and name of the row whose status button was tapped.
     */
    var cancelBlockClickListener: ((followingId: String, followingNickname: String) -> Unit)? =
        null

    fun setList(list: List<BlacklistItem>) {
        itemList.clear()
        itemList.addAll(list)
        notifyDataSetChanged()
    }

    fun addItem(item: BlacklistItem) {
        // Does not notify the RecyclerView, so the caller must refresh after adding.
        itemList.add(item)
    }

    fun clear() {
        itemList.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlacklistVH {
        val view = CommonUserInfoItemView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return BlacklistVH(view)
    }

    override fun onBindViewHolder(viewHolder: BlacklistVH, position: Int) {
        viewHolder.bind(itemList[position])
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * 移除拉黑记录
     */
    fun removeId(removeBlockId: String) {
        // Only the first entry with this imUserId is removed, and an unknown id returns without
        // any change.
        val findItem: BlacklistItem = itemList.firstOrNull {
            it.imUserId == removeBlockId
        } ?: return
        val index = itemList.indexOf(findItem)
        if (index in itemList.indices) {
            itemList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    inner class BlacklistVH(val view: CommonUserInfoItemView) : RecyclerView.ViewHolder(view) {
        private var item: BlacklistItem? = null

        init {
            // Registered once per holder and reads item at click time, so a recycled holder
            // reports the row it currently shows.
            view.statusButton().setOnClickListener {
                item?.let {
                    cancelBlockClickListener?.invoke(it.imUserId, it.name)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        fun bind(item: BlacklistItem) {
            this.item = item
            view.name(item.name)
                .fansCount(item.fansCount.toString())
                .fansCountShowGone(true)
                .description(item.notice)
                .descriptionShowGone(item.notice.isNotNullOrEmpty())
                .statusButtonShowGone(true)
            view.avatar().load(item.avatarUrl, item.headIcon, item.headdress)
            // Set again on every bind so the lambda captures this row's item.
            view.avatar().setOnClickListener {
                avatarClickListener?.invoke(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            // 已拉黑
            view.statusButton().setStatus(LiveFollowStatusView.Status.REMOVE_BLACK_LIST)
        }

    }

    /**
     * Mutable, open row model; headIcon and headdress may be null and are passed with avatarUrl to
     * the avatar loader.
     */
    open class BlacklistItem(
        var imUserId: String,
        var avatarUrl: String,
        var name: String,
        var fansCount: Int,
        var headIcon: String?,
        var headdress: String?,
        var notice: String
    )
}
