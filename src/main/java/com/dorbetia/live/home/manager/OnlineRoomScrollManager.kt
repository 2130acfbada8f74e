/*
 * Keeps an ordered list of live rooms above and below the one being watched, so a vertical swipe
 * can move to a neighbour. One shared object holds all state: gotoLiveRoom resets the context when
 * a room is opened from a list, and joinRoom records each room entered. joinRoom then either
 * builds the neighbours from the cached home feed (official channel case) or asks the server
 * through requestRoomAdjacency. getRoomResult serves the UI, using the history cache first and
 * adjacencyRoomList second. The roomOffset and isNext values set by changeRoomOffset are read by
 * the next joinRoom, and network results are delivered on the main thread.
 */
package com.dorbetia.live.home.manager

import com.dorbetia.library.log.L
import com.dorbetia.live.api.LiveApi
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.bean.room.RoomListData
import com.dorbetia.live.bean.RoomAdjacencyResult
import com.dorbetia.live.bean.RoomIdAndCoverItem
import com.dorbetia.live.home.bean.CategoryRoomsResult
import com.dorbetia.live.home.bean.RoomResult
import com.dorbetia.live.home.category.LiveCategoryItem
import com.dorbetia.live.home.hot.LiveHotBannerVH
import com.dorbetia.live.home.hot.LiveHotProgramListVH
import com.dorbetia.live.home.utils.RoomHistoryCache
import com.dorbetia.live.room.officialRoom.OfficialChannelManager
import com.dorbetia.network.Network
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.blankj.utilcode.util.ThreadUtils
import io.reactivex.SimpleObserver
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 维护用户可触发的房间列表
 */
object OnlineRoomScrollManager {
    private const val TAG = "OnlineRoomScrollManager"
    /**
     * One minute in milliseconds; a room in the middle of the list only triggers a new request
     * once this much time has passed since the last one.
     */
    private const val TIME_INTERVAL = 60000L
    private const val CLEAR_TIME_DELAY = 5000L
    /**
     * A null value or id 0 means the recommended list, and id -1 means the nearby list; other ids
     * select a category.
     */
    var categoryItem: LiveCategoryItem? = null
    var distance: String? = null
    private val liveApi by lazy { Network.proxy(LiveApi::class.java) }
    private val historyCache = RoomHistoryCache()

    /**
     * Ordered top to bottom: rooms above, then the current room, then rooms below.
     */
    internal val adjacencyRoomList = ArrayList<RoomIdAndCoverItem>()
    /**
     * Home feed with its leading banner entries removed; it is read only when the official channel
     * is joined.
     */
    private val homeRoomList = ArrayList<Room>()
    /**
     * Last joined room, kept so onAnchorQuitRoom can request neighbours again for it.
     */
    private var curRoomItem: RoomIdAndCoverItem? = null
    /**
     * Number of swipes counted from the entry point, sent as the offset of the adjacency request
     * and never below zero.
     */
    private var roomOffset: Int = 0
    /**
     * Blocks overlapping adjacency requests until onNext or onError resets it.
     */
    internal var requesting = false
    private var lastRequestTime: Long = 0
    private var isNext = false
    /**
     * Removed from the main handler in clear and joinRoom, so any pending run of it is cancelled
     * once a room is entered.
     */
    private val clearTask = Runnable { clear() }

    /**
     * 用户进入房间操作，更新manager上下文
     */
    fun gotoLiveRoom(roomOffset: Int, categoryItem: LiveCategoryItem? = null, distance: String? = null) {
        L.i(TAG) { "gotoLiveRoom, categoryId: ${categoryItem?.id}" }
        this.roomOffset = roomOffset
        this.categoryItem = categoryItem
        this.distance = distance
        // History from the previous session is dropped; in youth mode the list set by
        // setYouthRoomList is kept.
        historyCache.clear()
        if (!AccountServiceWrapper.get().isYouthMode()) {
            adjacencyRoomList.clear()
        }
        curRoomItem = null
    }

    /**
     * 配置相邻的房间id，回调显示
     * @param roomId 当前房间id
     * @return RoomResult，包含上下房间，无则为null
     */
    fun getRoomResult(roomId: Int): RoomResult {
        L.i(TAG) { "getRoomResult, roomId: $roomId" }
        // Example: with list [A,B,C] and no history for B, preRoom becomes A and nextRoom becomes
        // C; for A, preRoom stays null because index -1 is out of range. If roomId is not in the
        // list, neither side is filled.
        val result = historyCache.getRoomResult(roomId)
        if (result.preRoom == null || result.nextRoom == null) {
            val index = getIndexOfAdjacencyRooms(roomId)
            if (index >= 0) {
                if (result.preRoom == null) {
                    result.preRoom = getRoom(index - 1)
                }
                if (result.nextRoom == null) {
                    result.nextRoom = getRoom(index + 1)
                }
            }
        }
        L.i(TAG) { "getRoomResult, result: $result" }
        return result
    }

    private fun getRoom(index: Int): Room? {
        // Out-of-range indexes stand for the ends of the list, so the first and last rooms get no
        // neighbour on one side.
        if (index < 0 || index >= adjacencyRoomList.size) {
            return null
        }
        val item = adjacencyRoomList[index]
        // Only id and cover are filled, which is enough for the swipe preview.
        return Room().apply {
            id = item.id
            cover = item.cover
        }
    }

    /**
     * 清空所有状态
     */
    fun clear() {
        L.i(TAG) { "clear" }
        ThreadUtils.getMainHandler().removeCallbacks(clearTask)
        categoryItem = null
        distance = null
        historyCache.clear()
        adjacencyRoomList.clear()
        curRoomItem = null
        roomOffset = 0
        lastRequestTime = 0
        isNext = false
    }

    /**
     * Only category and distance are dropped, so later requests fall back to category 0 and an
     * empty distance.
     */
    fun clearCategoryInfo() {
        L.i(TAG) { "clearCategoryInfo" }
        categoryItem = null
        distance = null
    }

    /**
     * 获取类目id
     * @return 默认为推荐id
     */
    fun getCategoryId(): Int {
        return categoryItem?.id ?: 0
    }

    /**
     * 更新上下直播间
     * @param roomId 当前房间id
     * @param cover 当前房间封面
     * @param offline 当前房间是否离线
     */
    fun joinRoom(roomId: Int, cover: String, offline: Boolean, from: String = "") {
        L.i(TAG) { "joinRoom, roomId: $roomId, cover: $cover, offline: $offline, from: $from" }
        ThreadUtils.getMainHandler().removeCallbacks(clearTask)
        if (AccountServiceWrapper.get().isYouthMode()) {
            return
        }
        curRoomItem = RoomIdAndCoverItem(roomId, cover)
        // The swipe direction stored here comes from the last changeRoomOffset call.
        historyCache.add(roomId, cover, isNext)
        val officialRoom = OfficialChannelManager.getOfficialRoom()
        if (officialRoom != null) {
            if (roomId == officialRoom.id) {
                // Neighbours are built locally from the home feed only when the feed is loaded,
                // the category is recommended and no neighbours are known yet.
                if (homeRoomList.isNotEmpty() && isRecommendCategory() && adjacencyRoomList.isEmpty()) {
                    // -291 为首页列表中官方频道条目的id
                    val room = homeRoomList.find { it.id == -291 }
                    if (room != null) {
                        adjacencyRoomList.clear()
                        // The scan goes backward and keeps only the nearest entry with a positive
                        // id. Example: feed [5, -3, official, 8] gives the list [5, official room
                        // id, 8].
                        val index = homeRoomList.indexOf(room)
                        for (i in (index - 1) downTo 0) {
                            val liveRoom = homeRoomList[i]
                            if (liveRoom.id > 0) {
                                adjacencyRoomList.add(
                                    RoomIdAndCoverItem(
                                        id = liveRoom.id,
                                        cover = liveRoom.cover
                                    )
                                )
                                break
                            }
                        }
                        // The current room keeps the id it was joined with but takes the cover of
                        // the feed entry.
                        adjacencyRoomList.add(
                            RoomIdAndCoverItem(
                                id = roomId,
                                cover = room.cover
                            )
                        )
                        for (i in (index + 1) until homeRoomList.size) {
                            val liveRoom = homeRoomList[i]
                            if (liveRoom.id > 0) {
                                adjacencyRoomList.add(
                                    RoomIdAndCoverItem(
                                        id = liveRoom.id,
                                        cover = liveRoom.cover
                                    )
                                )
                                break
                            }
                        }
                        // No server request is sent, so this three-room list stays until a later
                        // joinRoom refreshes it.
                        return
                    }
                }
            }
        }
        getRoomAdjacency(roomId, cover, offline)
    }

    private fun isRecommendCategory(): Boolean {
        return categoryItem == null || categoryItem?.id == 0
    }

    /**
     * 更新滚动了几个房间，用于获取前后房间id
     * @param roomId 当前房间id
     * @param next 是否下一个
     */
    fun changeRoomOffset(roomId: Int, next: Boolean) {
        if (next) {
            roomOffset++
        } else {
            // Example: offset 0 going back stays 0; two forward swipes from 0 give 2.
            roomOffset = 0.coerceAtLeast(roomOffset - 1)
        }
        isNext = next
    }

    /**
     * 更新青少年房间列表
     */
    fun setYouthRoomList(roomList: List<Room>) {
        // The list is replaced in the given order and the current room is forgotten.
        adjacencyRoomList.clear()
        curRoomItem = null
        roomList.forEach {
            adjacencyRoomList.add(RoomIdAndCoverItem(it.id, it.cover))
        }
    }

    private fun getRoomAdjacency(roomId: Int, cover: String, offline: Boolean) {
        val shouldUpdate = shouldUpdateRoomAdjacency(roomId, offline)
        L.i(TAG) { "getRoomAdjacency, shouldUpdate: $shouldUpdate" }
        if (shouldUpdate) {
            requestRoomAdjacency(roomId, cover, offline)
        }
    }

    /**
     * Checks run in order: youth mode blocks any request, then an offline room, an empty list, or
     * a room at either end forces one.
     */
    private fun shouldUpdateRoomAdjacency(roomId: Int, offline: Boolean): Boolean {
        if (AccountServiceWrapper.get().isYouthMode()) {
            L.i(TAG) { "shouldUpdateRoomAdjacency, open youth mode" }
            return false
        }
        //直播间离线，直接更新
        if (offline) {
            L.i(TAG) { "shouldUpdateRoomAdjacency, offline" }
            return true
        }
        if (adjacencyRoomList.isEmpty()) {
            L.i(TAG) { "shouldUpdateRoomAdjacency, adjacencyRoomList is empty" }
            return true
        }
        val index = getIndexOfAdjacencyRooms(roomId)
        // Example: with list [A,B,C], B at index 1 is inside, but C at index 2 equals size-1, so a
        // refresh is needed because nothing below it is known.
        if (index <= 0 || index >= adjacencyRoomList.size - 1) {
            L.i(TAG) { "shouldUpdateRoomAdjacency, roomId is not in adjacencyRoomIdList" }
            return true
        }
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastRequestTime >= TIME_INTERVAL) {
            L.i(TAG) { "shouldUpdateRoomAdjacency, time interval more than $TIME_INTERVAL" }
            return true
        }
        return false
    }

    private fun requestRoomAdjacency(roomId: Int, cover: String, offline: Boolean) {
        // An overlapping call is dropped, not queued, so the room that triggered it gets no
        // request of its own.
        if (requesting) {
            L.i(TAG) { "requestRoomAdjacency, requesting" }
            return
        }
        requesting = true
        // The time is stored when the request is sent, so a failed request still delays the
        // one-minute refresh for rooms in the middle of the list.
        lastRequestTime = System.currentTimeMillis()
        val categoryId = categoryItem?.id ?: 0
        // Without a known location, 0 is sent for both coordinates.
        var latitude = 0F
        var longitude = 0F
        val location = GlobalManager.location
        if (location != null) {
            latitude = location.latitude.toFloat()
            longitude = location.longitude.toFloat()
        }
        // Offset and distance are read when the request is sent; later swipes do not change this
        // request.
        val tmpRoomOffset = roomOffset
        val tmpDistance = distance ?: ""
        L.i(TAG) {"requestRoomAdjacency, roomId: $roomId, categoryId: $categoryId, roomOffset: $tmpRoomOffset, location: ${GlobalManager.location}, distance: $tmpDistance" }
        liveApi.getRoomAdjacency(
            roomId = roomId,
            offset = tmpRoomOffset,
            category = categoryId,
            latitude = latitude,
            longitude = longitude,
            distance = tmpDistance
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<RoomAdjacencyResult> {
                override fun onNext(it: RoomAdjacencyResult) {
                    L.i(TAG) { "getRoomAdjacency, $it" }
                    requesting = false
                    // The list is rebuilt as the above items, then the current room, then the
                    // below items.
                    adjacencyRoomList.clear()
                    adjacencyRoomList.addAll(it.aboveRoomItems)
                    adjacencyRoomList.add(
                        RoomIdAndCoverItem(
                            roomId,
                            cover
                        )
                    )
                    if (it.belowRoomItems.isNotEmpty()) {
                        adjacencyRoomList.addAll(it.belowRoomItems)
                    } else if (adjacencyRoomList.size > 1 || offline) {
                        queryRooms(adjacencyRoomList, adjacencyRoomList.size)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Resetting the flag lets the next joinRoom send a new request.
                    requesting = false
                }
            })
    }

    /**
     * Linear search that returns the first matching index, or -1.
     */
    private fun getIndexOfAdjacencyRooms(roomId: Int): Int {
        adjacencyRoomList.forEachIndexed { index, _ ->
            if (adjacencyRoomList[index].id == roomId) {
                return index
            }
        }
        return -1
    }

    /**
     * 主播下播时，若该房间在相邻列表中，则按当前房间重新请求相邻列表
     */
    fun onAnchorQuitRoom(roomId: Int) {
        if (AccountServiceWrapper.get().isYouthMode()) {
            return
        }
        L.i(TAG) { "onAnchorQuitRoom, roomId: $roomId" }
        val item = curRoomItem
        // A new request is sent only when the quitting room is one of the neighbours. It is based
        // on curRoomItem, skips the one-minute check and is still subject to the requesting flag.
        if (adjacencyRoomList.isNotEmpty() && item != null &&
            adjacencyRoomList.find { it.id == roomId } != null
        ) {
            requestRoomAdjacency(item.id, item.cover, false)
        }
    }

    /**
     * Banner and resource-list entries are removed only from the start of the feed; removal stops
     * at the first other entry, so later ones remain.
     */
    fun setHomeRoomList(rooms: List<Room>) {
        homeRoomList.clear()
        homeRoomList.addAll(rooms)
        val iterator = homeRoomList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next is LiveHotBannerVH.LiveHomeBanner || next is LiveHotProgramListVH.LiveHomeIndexResourceList) {
                iterator.remove()
            } else {
                break
            }
        }
    }

    /**
     * Fetches the first room at offset 0 of the current list type and appends it as the next room.
     * Because items is adjacencyRoomList itself, the size check drops the result if the list was
     * rebuilt or grew while the request was running. Example: [A,B] with index 2 becomes [A,B,D].
     */
    internal fun queryRooms(items: MutableList<RoomIdAndCoverItem>, index: Int) {
        val categoryItem = categoryItem
        if (categoryItem == null || categoryItem.id == 0) {
            liveApi.rooms(status = 1, only_follow = false, limit = 1, offset = 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<RoomListData> {
                    override fun onNext(it: RoomListData) {
                        if (items.size == index && it.items.isNotEmpty()) {
                            val item = it.items[0]
                            items.add(
                                RoomIdAndCoverItem(
                                    id = item.id,
                                    cover = item.cover
                                )
                            )
                        }
                    }
                })
        } else {
            // The nearby branch sends the same location and distance fallbacks as
            // requestRoomAdjacency.
            if (categoryItem.id == -1) { //附近
                var latitude = 0F
                var longitude = 0F
                val location = GlobalManager.location
                if (location != null) {
                    latitude = location.latitude.toFloat()
                    longitude = location.longitude.toFloat()
                }
                val tmpDistance = distance ?: ""
                liveApi.getLBSRooms(latitude, longitude, tmpDistance, 0, 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SimpleObserver<RoomListData> {
                        override fun onNext(it: RoomListData) {
                            if (items.size == index && it.items.isNotEmpty()) {
                                val item = it.items[0]
                                items.add(
                                    RoomIdAndCoverItem(
                                        id = item.id,
                                        cover = item.cover
                                    )
                                )
                            }
                        }
                    })
            } else {
                // Any other category id asks for a single room from that category's list.
                liveApi.categoryRooms(categoryItem.id, 0, 1, 0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SimpleObserver<CategoryRoomsResult> {
                        override fun onNext(it: CategoryRoomsResult) {
                            if (items.size == index && it.items.isNotEmpty()) {
                                val item = it.items[0]
                                items.add(
                                    RoomIdAndCoverItem(
                                        id = item.id,
                                        cover = item.cover
                                    )
                                )
                            }
                        }
                    })
            }
        }
    }
}
