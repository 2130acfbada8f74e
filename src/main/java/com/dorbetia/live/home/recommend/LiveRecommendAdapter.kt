/*
 * Feeds a home recommendation grid from one flat list of Room objects, in which subclasses such as
 * banners, titles, distribute rooms, program lists and feed ads sit alongside plain rooms.
 * setItemList copies the list and precomputes three indexes: the first online plain room, the
 * first distribute room, and each plain room's rank. onBindViewHolder later uses these to give
 * holders their positions. getItemViewType picks a layout per item, onCreateViewHolder builds the
 * matching holder, and getAdapterSpanSize lets most non-room types span the full row. Holders that
 * implement LifecycleVH are tracked from bind until recycle, so setFront can pause or resume them
 * together.
 */
package com.dorbetia.live.home.recommend

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.activity.ExoPlayerDemoAcivity
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.Room
import com.blankj.utilcode.util.ClipboardUtils
import com.dorbetia.live.databinding.ItemHotLiveRoomDistributeBinding
import com.dorbetia.live.databinding.ItemLiveHomeProgramListBinding
import com.dorbetia.live.databinding.ItemLiveHomeTitleBinding
import com.dorbetia.live.databinding.ItemLiveHotOfflineBinding
import com.dorbetia.live.databinding.LiveRoomCardBinding
import com.dorbetia.live.home.AbstractLiveRoomAdapter
import com.dorbetia.live.home.LifecycleVH
import com.dorbetia.live.home.category.LiveCategoryItem
import com.dorbetia.live.home.feeds.FeedsBannerVH
import com.dorbetia.live.home.feeds.FeedsCardVH
import com.dorbetia.live.home.feeds.FeedsHeadLineVH
import com.dorbetia.live.home.hot.LiveHotBannerVH
import com.dorbetia.live.home.hot.LiveHotOfflineVH
import com.dorbetia.live.home.hot.LiveHotOnlineVH
import com.dorbetia.live.home.hot.LiveHotProgramListVH
import com.dorbetia.live.home.hot.LiveHotTitleVH
import com.dorbetia.live.home.hot.LiveRoomDistributeVH
import com.dorbetia.sawa.base.extension.debugLongClick

/**
 * 推荐页
 */
class LiveRecommendAdapter : AbstractLiveRoomAdapter<AbstractLiveRoomAdapter.VH<Room>>() {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * getAdapterSpanSize, so each value must be distinct.
     */
    companion object {
        private const val TAG = "LiveRecommendAdapter"
        private const val BANNER = 0
        private const val ONLINE_ROOM = 1
        private const val OFFLINE_ROOM = 2
        private const val TITLE = 3
        private const val DISTRIBUTE = 4
        private const val PROGRAM_LIST = 6
        private const val FEED_AD_BANNER = 7
        private const val FEED_AD_HEAD_LINE = 8
        private const val FEED_AD_ROOM_CARD = 9
    }

    /**
     * Holders that implement LifecycleVH, added in onBindViewHolder, removed in onViewRecycled,
     * cleared in onDestroyView and driven by setFront.
     */
    private val lifecycleVHList = arrayListOf<LifecycleVH<Room>>()
    /**
     * Parallel to items: for each position, the rank of that item among items whose class is
     * exactly Room, or -1 for any subclass.
     */
    private val coverPositions: ArrayList<Int> = arrayListOf()
    /**
     * Index of the first plain online room, or -1; it is subtracted from adapter positions so room
     * holders get positions counted from that room.
     */
    private var onlineRoomOffset = 0
    private val items: ArrayList<Room> = arrayListOf()
    /**
     * Index of the first DistributeRoom, or -1 if the list has none.
     */
    private var distributeRoomIndex = -1

    /**
     * Replaces the whole list; the offsets are recomputed before notifyDataSetChanged so that
     * rebinding reads indexes that match the new list.
     */
    fun setItemList(itemList: List<Room>) {
        items.clear()
        items.addAll(itemList)
        setRoomOffset(itemList)
        notifyDataSetChanged()
    }

    private fun setRoomOffset(itemList: List<Room>) {
        // 第一个在播的普通直播间的位置
        onlineRoomOffset = -1
        // Stops at the first match; if no plain room is online the value stays -1.
        for ((index, roomList) in itemList.withIndex()) {
            // 只统计普通Room，排除其子类
            if (roomList.javaClass == Room::class.java && roomList.isOnline()) {
                onlineRoomOffset = index
                break
            }
        }
        // 第一个分发直播间的位置
        distributeRoomIndex = -1
        for ((index, roomList) in itemList.withIndex()) {
            if (roomList is LiveRoomDistributeVH.DistributeRoom) {
                distributeRoomIndex = index
                break
            }
        }
        // 普通直播间在所有普通直播间中的序号，其他类型为-1
        coverPositions.clear()
        var coverIndex = 0
        // Example: [banner, title, room, room, distribute, room] gives [-1, -1, 0, 1, -1, 2].
        itemList.forEach { roomList ->
            // 只统计普通Room，排除其子类
            if (roomList.javaClass == Room::class.java) {
                coverPositions.add(coverIndex)
                coverIndex++
            } else {
                coverPositions.add(-1)
            }
        }
    }

    /**
     * Checks run in order, so banner, title, distribute and program list win before isOnline is
     * asked, and an item only reaches the feed ad checks when its isOnline() returned false;
     * anything left over is treated as an offline room.
     */
    override fun getItemViewType(position: Int): Int {
        val room = getItem(position)
        return when {
            room is LiveHotBannerVH.LiveHomeBanner -> {
                // A 轮播条
                BANNER
            }
            room is LiveHotTitleVH.Title -> {
                // B 标题
                TITLE
            }
            room is LiveRoomDistributeVH.DistributeRoom -> {
                // 分发直播间
                DISTRIBUTE
            }
            room is LiveHotProgramListVH.LiveHomeIndexResourceList -> {
                // 节目单
                PROGRAM_LIST
            }
            room.isOnline() -> {
                // c 在播直播间
                ONLINE_ROOM
            }
            room is FeedsBannerVH.FeedsBanner -> {
                // 直播间广告 - banner
                FEED_AD_BANNER
            }
            room is FeedsHeadLineVH.FeedsHeadLine -> {
                // 直播间广告 - Head Line
                FEED_AD_HEAD_LINE
            }
            room is FeedsCardVH.FeedsCard -> {
                // 直播间广告 - room card
                FEED_AD_ROOM_CARD
            }
            else -> {
                // 未开播直播间
                OFFLINE_ROOM
            }
        }
    }

    /**
     * Each view type gets its holder built from its own binding; title and program list holders
     * get neither the layout manager nor the category, while room cards and feed cards receive the
     * gridLayoutManager and category properties, and room holders are tagged with the home
     * recommend page as their join source.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH<Room> {
        val vh = when (viewType) {
            BANNER -> LiveHotBannerVH(parent, true)
            ONLINE_ROOM -> LiveHotOnlineVH(
                LiveRoomCardBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                ),
                gridLayoutManager,
                category,
                JoinRoomClientSource.Page.HomeRecommend
            )
            OFFLINE_ROOM -> {
                LiveHotOfflineVH(
                    ItemLiveHotOfflineBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ),
                    gridLayoutManager,
                    category,
                    JoinRoomClientSource.Page.HomeRecommend
                )
            }
            TITLE -> {
                LiveHotTitleVH(
                    ItemLiveHomeTitleBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
            DISTRIBUTE -> {
                LiveRoomDistributeVH(
                    ItemHotLiveRoomDistributeBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ), JoinRoomClientSource.Page.HomeRecommend
                )
            }
            PROGRAM_LIST -> {
                LiveHotProgramListVH(
                    ItemLiveHomeProgramListBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ),
                )
            }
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
                // Unknown view types fall back to an online room card.
                LiveHotOnlineVH(
                    LiveRoomCardBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ),
                    gridLayoutManager,
                    category,
                    JoinRoomClientSource.Page.HomeRecommend
                )
            }
        }
        // The holders are declared for different Room subtypes; this unchecked cast keeps them
        // under one VH<Room> type and relies on getItemViewType having matched each item to its
        // holder.
        return vh as VH<Room>
    }

    /**
     * Sets room on the holder first, then dispatches by item type; banners and the banner and card
     * feed ads skip the cover and position logic, while every other item may get a cover rank and
     * a position relative to the first online room.
     */
    override fun onBindViewHolder(holder: VH<Room>, position: Int) {
        val room = getItem(position)
        holder.room = room
        if (holder is LifecycleVH<*>) {
            // 记录需要随页面前后台暂停/恢复的ViewHolder
            lifecycleVHList.add(holder as LifecycleVH<Room>)
        }
        when {
            room is LiveHotBannerVH.LiveHomeBanner -> holder.onBindView(room)
            room is FeedsBannerVH.FeedsBanner -> {
                holder.onBindView(room)
                (holder as? FeedsBannerVH)?.setPos(position)
            }
            room is FeedsCardVH.FeedsCard -> {
                holder.onBindView(room)
                (holder as? FeedsCardVH)?.setPos(position)
            }
            else -> {
                if (room is FeedsHeadLineVH.FeedsHeadLine) {
                    (holder as? FeedsHeadLineVH)?.setPos(position)
                }
                // The cover rank is assigned before onBindView, so it is already current when the
                // holder binds.
                if (holder is CoverVH) {
                    holder.coverPosition = coverPositions[position]
                }
                holder.onBindView(room)
                // Position among online rooms: subtract the first online room's index, plus one
                // more if the distribute room sits earlier. Example: first online room at 2,
                // distribute at 4, position 5 gives 5 - 2 - 1 = 2.
                if (holder is LiveHotOnlineVH) {
                    var recommendRoomNum = 0
                    if (distributeRoomIndex in 0 until position) {
                        recommendRoomNum++
                    }
                    holder.setPos(position - onlineRoomOffset - recommendRoomNum)
                } else if (holder is LiveHotOfflineVH) {
                    var recommendRoomNum = 1
                    if (distributeRoomIndex >= 0) {
                        recommendRoomNum++
                    }
                    holder.setPos(position - onlineRoomOffset - recommendRoomNum)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): Room {
        return items[position]
    }

    /**
     * Positions past the list take 2 spans; banners, titles, distribute rooms, program lists and
     * the feed ad banner and headline also take 2, while online, offline and feed card rooms take
     * 1 span each.
     */
    override fun getAdapterSpanSize(position: Int): Int {
        if (position >= items.size) {
            return 2
        }
        return when (getItemViewType(position)) {
            BANNER, TITLE, DISTRIBUTE, PROGRAM_LIST,
            FEED_AD_BANNER, FEED_AD_HEAD_LINE,
            -> 2
            else -> 1
        }
    }

    /**
     * Pauses or resumes every currently tracked lifecycle holder as the page goes to background or
     * foreground; holders not yet bound are not reached.
     */
    fun setFront(isFront: Boolean) {
        lifecycleVHList.forEach { vh ->
            if (isFront) {
                vh.resume()
            } else {
                vh.pause()
            }
        }
    }

    /**
     * Stops tracking a holder once it is recycled, so setFront no longer reaches it.
     */
    override fun onViewRecycled(holder: VH<Room>) {
        super.onViewRecycled(holder)
        if (holder is LifecycleVH<*>) {
            lifecycleVHList.remove(holder as LifecycleVH<Room>)
        }
    }

    /**
     * Drops every tracked holder when the view is destroyed, without calling pause on them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleVHList.clear()
    }

    /**
     * Base for room card holders that carry their rank among plain rooms in coverPosition, which
     * the adapter sets, and that place margins by grid column. A debug long click on the card
     * opens a dialog for copying the room id or the streamer nickname and for launching player
     * demo screens with the room id.
     */
    abstract class CoverVH(
        itemView: ViewGroup,
        val layoutManager: GridLayoutManager?,
        val category: LiveCategoryItem?,
    ) : VH<Room>(itemView) {
        /**
         * Rank among plain rooms taken from coverPositions, or NO_POSITION until the adapter
         * assigns it.
         */
        var coverPosition = RecyclerView.NO_POSITION

        init {
            layoutPositionOffset = -1
            // The when below matches on the tapped text, so each label and its branch must stay
            // identical; the labels copy the room id, copy the streamer nickname, or open the exo,
            // zego or ZegoMediaPlayer demo.
            itemView.debugLongClick(_this = this, getItem = { room }, onNeutral = {
                MaterialDialog.Builder(it.context).items(
                    "复制roomId",
                    "复制主播昵称",
                    "exo播放器demo",
                    "zego播放器demo",
                    "ZegoMediaPlayer demo"
                ).itemsCallback { dialog, itemView, position, text ->
                    when (text) {
                        "复制roomId" -> {
                            // Kotlin's toString on a null value gives the text null, so a missing
                            // room or nickname copies that word.
                            ClipboardUtils.copyText(room?.id.toString())
                        }
                        "复制主播昵称" -> {
                            ClipboardUtils.copyText(room?.streamer?.nickname.toString())
                        }
                        "zego播放器demo" -> {
                            // The zego demo classes are resolved by name at run time, and
                            // Class.forName throws ClassNotFoundException if the class is absent
                            // from the app.
                            it.context.startActivity(
                                Intent(
                                    it.context,
                                    Class.forName("com.dorbetia.zego.ui.ZegoPlayerDemoAcivity")
                                ).putExtra("room_id", room!!.id)
                            )
                        }
                        "ZegoMediaPlayer demo" -> {
                            it.context.startActivity(
                                Intent(
                                    it.context,
                                    Class.forName("com.dorbetia.zego.ui.ZegoMediaPlayerViewDemoActivity")
                                ).putExtra("room_id", room!!.id)
                            )
                        }
                        "exo播放器demo" -> {
                            it.context.startActivity(
                                Intent(
                                    it.context,
                                    ExoPlayerDemoAcivity::class.java
                                ).putExtra("room_id", room!!.id)
                            )
                        }
                    }
                }.show()
            })
        }

        /**
         * Stores the item, then sets the item margin from its grid column.
         */
        override fun onBindView(item: Room) {
            room = item
            setItemMargin(getSpanIndex())
        }

        /**
         * Column index from the layout manager's span lookup at the current adapter position, or 0
         * when no layout manager was given.
         */
        private fun getSpanIndex(): Int {
            return layoutManager?.let { layoutManager ->
                layoutManager.spanSizeLookup.getSpanIndex(adapterPosition, layoutManager.spanCount)
            } ?: 0
        }
    }
}
