/*
 * Caches live room data keyed by room id: rooms, room details, manager state, streamer cards,
 * ownership flags and the set of ids of rooms currently live. Only the title cover is also
 * persisted, as JSON in an MMKV store. All state sits in the companion object, so every LiveDAO,
 * including the shared instance, reads and writes the same maps.
 */
package com.dorbetia.live.dao

import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.utils.fromJson
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.network.api.LiveRoomTitleCoverRspMsg
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class LiveDAO {

    /**
     * MMKV store used only for the title cover.
     */
    private val mmkv by lazy { MMKVUtils.getInstance("liveDAO") }

    fun put(room: Room) {
        map[room.id] = room
    }

    fun put(room: RoomDetail) {
        detailMap[room.room.id] = room
    }

    fun put(roomId: Int, isManager: IsManager) {
        isManagerMap[roomId] = isManager
    }

    fun put(roomId: Int, streamerAccountCard: AccountCard) {
        streamerAccountCardMap[roomId] = streamerAccountCard
    }

    fun get(roomId: Int): Room? {
        return map[roomId]
    }

    fun getRoomDetail(roomId: Int): RoomDetail? {
        return detailMap[roomId]
    }

    fun getIsManger(roomId: Int): IsManager? {
        return isManagerMap[roomId]
    }

    fun getStreamerAccountCard(roomId: Int): AccountCard? {
        return streamerAccountCardMap[roomId]
    }

    fun putAll(rooms: List<Room>) {
        rooms.forEach {
            put(it)
        }
    }

    fun putIsSelf(roomId: Int, isSelf: Boolean) {
        isSelfMap[roomId] = isSelf
    }

    /**
     * A room never passed to putIsSelf counts as not the user's own.
     */
    fun isSelf(roomId: Int) = isSelfMap[roomId] ?: false

    /**
     * Updates the in-memory copy and the stored JSON together, so either source of getTitleCover
     * sees the new value.
     */
    fun putTitleCover(titleCover: LiveRoomTitleCoverRspMsg) {
        LiveDAO.titleCover = titleCover
        mmkv.put("title_cover", titleCover.toJson())
    }

    fun isAnchor() = anchor

    /**
     * Keeps LiveRoomManager's anchor flag in step with the one held here.
     */
    fun setIsAnchor(isAnchor: Boolean) {
        anchor = isAnchor
        LiveRoomManager.setIsAnchor(isAnchor)
    }

    /**
     * With storge true, an empty stored string or a parse exception yields null; with false, the
     * in-memory field is returned, which starts as an empty LiveRoomTitleCoverRspMsg.
     */
    fun getTitleCover(storge: Boolean = false): LiveRoomTitleCoverRspMsg? {
        return if (storge) {
            try {
                mmkv.getString("title_cover", "")
                    .let {
                        if (it.isNullOrEmpty()) {
                            null
                        } else {
                            it.fromJson<LiveRoomTitleCoverRspMsg>()
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            titleCover
        }
    }

    /**
     * @param roomIds 所有的直播
     * @return 直播是否有变更
     * */
    fun setOLRoomIds(roomIds: Collection<Int>): Boolean {
        // The copy must be taken before clearing, otherwise the comparison would be against the
        // new contents; Set equality ignores order, so replacing {1,2} with [2,1] returns false.
        val oldSet = CopyOnWriteArraySet(olRoomIds)
        olRoomIds.clear()
        olRoomIds.addAll(roomIds)
        return oldSet != olRoomIds
    }

    /**
     * @return 是否有新的直播
     * */
    fun addOLRoomIds(roomIds: Collection<Int>) = olRoomIds.addAll(roomIds)

    fun clearOLRoomIds() = olRoomIds.clear()

    /**
     * @return 是否有变化
     * */
    fun removeOLRoomIds(roomIds: Collection<Int>) = olRoomIds.removeAll(roomIds)

    /**
     * Returns a snapshot, so changes to the list do not touch the set.
     */
    fun getOLRoomIds(): List<Int> = ArrayList<Int>(olRoomIds)

    /**
     * ConcurrentHashMap and CopyOnWriteArraySet let these be read and written from several threads
     * without external locking.
     */
    companion object {
        @JvmStatic
        var anchor = false

        @JvmField
        val map = ConcurrentHashMap<Int, Room>()
        @JvmField
        val detailMap = ConcurrentHashMap<Int, RoomDetail>()

        private val streamerAccountCardMap = ConcurrentHashMap<Int, AccountCard>()

        /** 房间是否是自己的 */
        @JvmField
        val isSelfMap = ConcurrentHashMap<Int, Boolean>()

        /** 正在直播的所有主播的房间id */
        @JvmField
        var olRoomIds = CopyOnWriteArraySet<Int>()

        var isManagerMap = ConcurrentHashMap<Int, IsManager>()

        @JvmStatic
        var titleCover = LiveRoomTitleCoverRspMsg()

        val instance by lazy { LiveDAO() }
    }
}
