/*
 * Shows blacklisted accounts in a RecyclerView and reports row taps to a caller-supplied Listener.
 * Callers convert WeiboBlacklistAccount records with newItem, fill the list with setItems or
 * addItems, and drop one row by id with removeItem. Each change notifies the adapter so the list
 * redraws. Every row is a CommonUserInfoItemView whose holder remembers its bound item for its
 * click handlers.
 */
package com.dorbetia.weibo.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.design.widget.LiveFollowStatusView
import com.dorbetia.live.base.zpbaseui.widget.CommonUserInfoItemView
import com.dorbetia.weibo.bean.WeiboBlacklistAccount
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WeiboBlacklistAdapter(
    private val listener: Listener
) : RecyclerView.Adapter<WeiboBlacklistAdapter.BlacklistVH>() {
    /**
     * Owned by the adapter; setItems copies entries in, so later changes to the caller's list
     * aren't seen.
     */
    private val items = mutableListOf<BlacklistItem>()

    interface Listener {
        fun removeBlacklist(item: BlacklistItem)
        fun onAvatarClick(item: BlacklistItem)
    }

    companion object {
        /**
         * Copies only id, icon, nickname and fan count; headIcon, headdress and notice stay null.
         */
        fun newItem(info: WeiboBlacklistAccount): BlacklistItem {
            val account = info.account
            return BlacklistItem(
                accountId = account.accountId,
                avatarUrl = account.icon,
                name = account.nickname,
                fansCount = account.fansCount
            )
        }
    }

    class BlacklistItem(
        var accountId: String,
        var avatarUrl: String,
        var name: String,
        var fansCount: Int,
        var headIcon: String? = null,
        var headdress: String? = null,
        var notice: String? = null,
    )

    fun setItems(items: List<BlacklistItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Doesn't clear first, so adding the same account twice yields duplicate rows.
     */
    fun addItems(items: List<BlacklistItem>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun removeItem(accountId: String): Boolean {
        // Returns false when no row has this id; if ids repeat, only the first match goes.
        val item = items.firstOrNull { it.accountId == accountId } ?: return false
        val indexOf = items.indexOf(item)
        if (indexOf >= 0) {
            items.removeAt(indexOf)
            // Notifying one position animates that row out, e.g. removing index 2 of 5 shifts rows
            // 3 and 4 up.
            notifyItemRemoved(indexOf)
        } else {
            return false
        }
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlacklistVH {
        val view = CommonUserInfoItemView(parent.context)
        return BlacklistVH(view)
    }

    override fun onBindViewHolder(holder: BlacklistVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class BlacklistVH(
        val view: CommonUserInfoItemView
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Null until bind runs; the init listeners read it, so a tap before binding does nothing.
         */
        private var item: BlacklistItem? = null

        init {
            view.statusButton().setOnClickListener {
                listener.removeBlacklist(item ?: return@setOnClickListener)
            }
            view.avatar().setOnClickListener {
                listener.onAvatarClick(item ?: return@setOnClickListener)
            }
        }

        fun bind(item: BlacklistItem) {
            this.item = item
            view.name(item.name)
                .fansCount(item.fansCount.toString())
                .fansCountShowGone(true)
                .description(item.notice)
                .descriptionShowGone(!item.notice.isNullOrEmpty())
                .statusButtonShowGone(true)
            view.avatar().load(item.avatarUrl, item.headIcon, item.headdress)
            view.statusButton().setStatus(LiveFollowStatusView.Status.REMOVE_BLACK_LIST)
        }
    }
}
