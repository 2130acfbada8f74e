/*
 * Feeds a two-column room grid that mixes home banners, feed ad items and online rooms, choosing
 * each view type from the runtime class of the Room it holds. setItems copies the list and finds
 * the first plain online room, so each room holder is numbered relative to it. Holders
 * implementing LifecycleVH are collected at bind time so setFront can resume or pause them. They
 * leave that list when recycled and all are dropped in onDestroyView.
 */
package com.dorbetia.live.home.category

import android.view.View
import android.view.ViewGroup
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.extension.getDp
import com.dorbetia.live.home.AbstractLiveRoomAdapter
import com.dorbetia.live.home.LifecycleVH
import com.dorbetia.live.home.feeds.FeedsBannerVH
import com.dorbetia.live.home.feeds.FeedsCardVH
import com.dorbetia.live.home.feeds.FeedsHeadLineVH
import com.dorbetia.live.home.hot.LiveHotBannerVH
import org.json.JSONObject

class LiveRoomAdapter(
    private val showDistanceLabel: Boolean = false,
    private val showCategoryLabel: Boolean = true,
    val page: JoinRoomClientSource.Page,
) : AbstractLiveRoomAdapter<AbstractLiveRoomAdapter.VH<Room>>() {

    var listener: OnItemClickListener? = null
    /**
     * This is the index of the first online item whose class is exactly Room, or -1 when there is
     * none.
     */
    private var onlineRoomOffset = 0
    private val lifecycleVHList = ArrayList<LifecycleVH<Room>>()
    private val items = ArrayList<Room>()
    fun getItemsOut(): List<Room> = items

    companion object {
        private const val BANNER = 0
        private const val ONLINE_ROOM = 1
        private const val FEED_AD_BANNER = 2
        private const val FEED_AD_HEAD_LINE = 3
        private const val FEED_AD_ROOM_CARD = 4
    }

    fun setItems(items: List<Room>) {
        this.items.clear()
        this.items.addAll(items)
        setRoomOffset(items)
        notifyDataSetChanged()
    }

    /**
     * The exact-class check skips subclasses such as banner and feed items. For example, [banner,
     * online room] gives offset 1, and with no match the offset stays -1.
     */
    private fun setRoomOffset(itemList: List<Room>) {
        onlineRoomOffset = -1
        itemList.forEachIndexed { index, room ->
            if (room::class.java == Room::class.java && room.isOnline()) {
                onlineRoomOffset = index
                return
            }
        }
    }

    private fun getItem(position: Int): Room {
        return items[position]
    }

    override fun getItemViewType(position: Int): Int {
        // Only the listed subclasses get special types; a plain Room and any other subclass fall
        // through to ONLINE_ROOM.
        return when (getItem(position)) {
            is LiveHotBannerVH.LiveHomeBanner -> BANNER
            is FeedsBannerVH.FeedsBanner -> FEED_AD_BANNER
            is FeedsHeadLineVH.FeedsHeadLine -> FEED_AD_HEAD_LINE
            is FeedsCardVH.FeedsCard -> FEED_AD_ROOM_CARD
            else -> ONLINE_ROOM
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH<Room> {
        return when (viewType) {
            BANNER -> LiveHotBannerVH(parent)
            FEED_AD_BANNER -> {
                FeedsBannerVH(parent, category)
            }
            FEED_AD_HEAD_LINE -> {
                FeedsHeadLineVH(parent, category)
            }
            FEED_AD_ROOM_CARD -> {
                FeedsCardVH(parent, category, gridLayoutManager)
            }
            else -> {
                // The listener is copied when the holder is created, so assigning a new listener
                // later does not reach holders that already exist.
                LiveRoomVH(parent, showDistanceLabel, showCategoryLabel, category, page, distance).apply {
                    listener = this@LiveRoomAdapter.listener
                }
            }
        } as VH<Room>
    }

    override fun onBindViewHolder(holder: VH<Room>, position: Int) {
        val item = items[position]
        holder.onBindView(item)
        if (holder is LifecycleVH) {
            // Tracked here so setFront can reach it; onViewRecycled removes it again.
            lifecycleVHList.add(holder)
        }
        if (item is FeedsHeadLineVH.FeedsHeadLine) {
            (holder as? FeedsHeadLineVH)?.setPos(position)
        }
        // Banner and card items return early and skip the margin and room numbering. Headline
        // items continue, but the steps below apply only to LiveRoomVH.
        if (item is FeedsBannerVH.FeedsBanner) {
            (holder as? FeedsBannerVH)?.setPos(position)
            return
        }
        if (item is FeedsCardVH.FeedsCard) {
            (holder as? FeedsCardVH)?.setPos(position)
            return
        }

        // With the list not starting with a banner, positions 0 and 1 form the first grid row and
        // get no top margin. For example, for [room, room, room], positions 0 and 1 get 0 and
        // position 2 gets 12dp.
        if (!showDistanceLabel) {
            if (holder is LiveRoomVH) {
                val firstItem = items[0]
                if (
                    firstItem !is LiveHotBannerVH.LiveHomeBanner
                    && (position == 0 || position == 1)
                )  {
                    // 没有 banner 时第一行不留 top margin
                    holder.setTopMargin(0)
                } else {
                    holder.setTopMargin(12.getDp())
                }
            }
        }

        if (holder is LiveRoomVH) {
            // This numbers rooms from the first online room. For example, with offset 1, position
            // 3 becomes 2.
            holder.setPos(position - onlineRoomOffset)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun onResume() {
        reportOnlineRoomData()
    }

    override fun getAdapterSpanSize(position: Int): Int {
        // Positions past the item list take the full row width of 2.
        return if (position >= items.size) {
            2
        } else {
            // banner 和头条类型占满整行
            when(getItemViewType(position)) {
                BANNER,
                FEED_AD_BANNER,
                FEED_AD_HEAD_LINE -> 2
                else -> 1
            }
        }
    }

    /**
     * true resumes every holder currently tracked, false pauses each one.
     */
    fun setFront(isFront: Boolean) {
        lifecycleVHList.forEach { lifecycleVH ->
            if (isFront) {
                lifecycleVH.resume()
            } else {
                lifecycleVH.pause()
            }
        }
    }

    override fun onViewRecycled(holder: VH<Room>) {
        super.onViewRecycled(holder)
        if (holder is LifecycleVH) {
            lifecycleVHList.remove(holder)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleVHList.clear()
    }

    /**
     * Every banner item receives the same updates. The method returns true if the list contains at
     * least one banner.
     */
    fun updateBanner(updateBanners: List<JSONObject>): Boolean {
        var find = false
        items.forEach {
            if (it is LiveHotBannerVH.LiveHomeBanner) {
                it.updateBanner(updateBanners)
                find = true
            }
        }
        return find
    }
}
