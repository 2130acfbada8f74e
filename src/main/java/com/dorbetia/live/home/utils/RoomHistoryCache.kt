/*
 * Keeps a bounded history of rooms the user moved between with next and previous, so the rooms on
 * either side of the current one can be offered again. add pushes the current item onto aboveItems
 * for next or onto the front of belowItems for previous, and pops the matching neighbour when the
 * user steps back along the same path. getRoomResult reads the last above entry and the first
 * below entry, but only when asked about the current room id. The official channel room is stored
 * under the -291 placeholder and is resolved through OfficialChannelManager when read, because its
 * id can change.
 */
package com.dorbetia.live.home.utils

import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.bean.RoomIdAndCoverItem
import com.dorbetia.live.home.bean.RoomResult
import com.dorbetia.live.room.officialRoom.OfficialChannelManager

/**
 * 房间切换历史管理
 */
class RoomHistoryCache {
    private var curItem: RoomIdAndCoverItem? = null
    /**
     * Rooms before the current one, oldest first; the last element is the immediate previous room.
     */
    private val aboveItems = ArrayList<RoomIdAndCoverItem>()
    /**
     * Rooms after the current one, nearest first; index 0 is the immediate next room.
     */
    private val belowItems = ArrayList<RoomIdAndCoverItem>()

    /**
     * Example: add(1) only sets the current room to 1; add(2, next=true) gives above [1] and
     * current 2; add(1, next=false) matches above's last entry 1, pops it, and gives below [2]
     * with current 1.
     */
    fun add(roomId: Int, cover: String, next: Boolean) {
        L.i(TAG) {
            "add, roomId: $roomId, cover: $cover, curId: ${curItem?.id}, next: $next"
        }
        // The first call only records the current room and returns; a later call with the current
        // id changes nothing.
        val curItem = curItem ?: run {
            curItem = RoomIdAndCoverItem(roomId, cover)
            return
        }
        if (curItem.id == roomId) return
        if (next) {
            handleNext(curItem, roomId, cover)
        } else {
            handlePrev(curItem, roomId, cover)
        }
    }

    /**
     * 处理用户点击下一个. 为了保证上下两边列表维持正确的逻辑顺序, 需要进行如下操作
     */
    private fun handleNext(curItem: RoomIdAndCoverItem, roomId: Int, cover: String) {
        // 如果有点击下一个, 那么下面列表的首元素应该就是前面点击下一个的房间, 直接删除即可
        if (belowItems.isNotEmpty()) {
            // A room other than the expected neighbour starts a new path, so the whole forward
            // history is dropped.
            if (!matchesRoom(belowItems[0], roomId)) {
                belowItems.clear()
            } else {
                belowItems.removeAt(0)
            }
        }

        // 针对官方频道房间, 有可能频道列表的id会变化的问题, 做特殊处理
        val officialRoom = OfficialChannelManager.getOfficialRoom()
        if (officialRoom != null && curItem.id == officialRoom.id) {
            // Any earlier placeholder is removed from both lists first, so the official room is
            // kept at most once across the history.
            removeOfficialRoom()
            aboveItems.add(RoomIdAndCoverItem(-291, curItem.cover))
        } else {
            // 把当前房间放到上面列表的最后一个
            aboveItems.add(curItem)
        }

        // 维护列表长度
        if (aboveItems.size > MAX_SIZE) {
            // A list longer than MAX_SIZE loses its oldest entry at index 0, the one farthest from
            // the current room.
            aboveItems.removeAt(0)
        }

        // 设置切换后的房间ID
        this.curItem = RoomIdAndCoverItem(roomId, cover)
    }

    private fun handlePrev(curItem: RoomIdAndCoverItem, roomId: Int, cover: String) {
        // 如果有点击上一个, 那么上面列表的尾元素应该就是前面点击上一个的房间, 直接删除即可
        if (aboveItems.isNotEmpty()) {
            if (!matchesRoom(aboveItems.last(), roomId)) {
                // A room other than the expected previous neighbour drops the whole backward
                // history.
                aboveItems.clear()
            } else {
                aboveItems.removeAt(aboveItems.lastIndex)
            }
        }

        // 针对官方频道房间, 有可能频道列表的id会变化的问题, 做特殊处理
        val officialRoom = OfficialChannelManager.getOfficialRoom()
        if (officialRoom != null && curItem.id == officialRoom.id) {
            removeOfficialRoom()
            belowItems.add(0, RoomIdAndCoverItem(-291, curItem.cover))
        } else {
            belowItems.add(0, curItem)
        }

        // 维护列表长度
        if (belowItems.size > MAX_SIZE) {
            // Trims the farthest entry, which is the tail of belowItems.
            belowItems.removeAt(belowItems.lastIndex)
        }

        // 设置切换后的房间ID
        this.curItem = RoomIdAndCoverItem(roomId, cover)
    }

    private fun matchesRoom(item: RoomIdAndCoverItem, roomId: Int): Boolean {
        if (item.id == roomId) return true
        // A placeholder matches whatever id the official room has now; with no official room the
        // null id never equals roomId, so the result is false.
        return item.id == -291 && OfficialChannelManager.getOfficialRoom()?.id == roomId
    }

    private fun removeOfficialRoom() {
        aboveItems.firstOrNull {
            it.id == -291
        }?.let {
            aboveItems.remove(it)
        }
        belowItems.firstOrNull {
            it.id == -291
        }?.let {
            belowItems.remove(it)
        }
    }

    fun getRoomResult(roomId: Int): RoomResult {
        L.i(TAG) {
            "getRoomResult, roomId: $roomId, curId: ${curItem?.id}"
        }
        // A missing current room or a different roomId yields a result with both neighbours null.
        val curItem = curItem ?: return RoomResult(null, null)
        if (curItem.id != roomId) {
            return RoomResult(null, null)
        }
        val result = RoomResult(
            getPrevRoom(),
            getNextRoom()
        )
        L.i(TAG) { "getRoomResult, result: $result" }
        return result
    }

    /**
     * 获取前一个房间
     */
    private fun getPrevRoom(): Room? {
        if (aboveItems.isNotEmpty()) {
            val data = aboveItems.last()
            var id = data.id
            val cover = data.cover
            if (id == -291) {
                // 官方频道特殊处理
                val officialRoom = OfficialChannelManager.getOfficialRoom()
                if (officialRoom == null) {
                    // 如果找不到频道, 则移除上一个, 继续检查
                    aboveItems.removeAt(aboveItems.lastIndex)
                    // Placeholders that cannot be resolved are popped from the list, so this read
                    // changes the history; the recursion ends at the first resolvable entry or at
                    // an empty list, which returns null.
                    return getPrevRoom()
                }
                id = officialRoom.id
            }
            return Room().also {
                it.id = id
                it.cover = cover
            }
        }
        return null
    }

    /**
     * 获取当前房间的下一个房间
     */
    private fun getNextRoom(): Room? {
        if (belowItems.isNotEmpty()) {
            val data = belowItems.first()
            var id = data.id
            val cover = data.cover
            if (id == -291) {
                // 官方频道特殊处理
                val officialRoom = OfficialChannelManager.getOfficialRoom()
                if (officialRoom == null) {
                    // 如果找不到频道, 则移除下一个, 继续检查
                    belowItems.removeAt(0)
                    // Same as getPrevRoom, but it pops from the front of belowItems.
                    return getNextRoom()
                }
                id = officialRoom.id
            }
            return Room().also {
                it.id = id
                it.cover = cover
            }
        }
        return null
    }

    fun clear() {
        L.i(TAG) { "clear" }
        aboveItems.clear()
        curItem = null
        belowItems.clear()
    }

    companion object {
        private const val TAG = "RoomHistoryCache"
        /**
         * Each list is capped separately, so up to 50 rooms are kept above and 50 below the
         * current room.
         */
        private const val MAX_SIZE = 50
    }
}
