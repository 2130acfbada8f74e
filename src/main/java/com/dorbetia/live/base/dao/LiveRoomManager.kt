/*
 * Tracks the room the current user has joined, the user's id and an anchor flag, and broadcasts
 * room-exit events through non-sticky live data. joinRoom sets the room and the id, releaseRoom
 * clears them and notifies, and anchorQuitRoom only notifies. Both act only when the given id
 * matches the current room.
 */
package com.dorbetia.live.base.dao

import com.dorbetia.android.lifecycle.NoStickyLiveData
import com.dorbetia.comm.ZpEmpty
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.status.RoomStatusAny

object LiveRoomManager {

    var room: Room? = null
        private set
    var myId: String? = null
        private set
    private var anchor = false

    /**
     * -1 stands for no joined room.
     */
    val roomId: Int
        get() = room?.id ?: -1

    val isKtvMode: Boolean
        get() {
            // With no room joined, this reports false without looking up the room status.
            val roomId = room?.id ?: return false
            return RoomStatusAny.of(roomId).roomStatusCompact.isKtv
        }

    //离开房间和房主退出房间时
    val leaveRoomOrAnchorLeaveLiveData: NoStickyLiveData<Int> by lazy {
        NoStickyLiveData()
    }

    val musicPlayEndLiveData: NoStickyLiveData<String> by lazy {
        NoStickyLiveData()
    }

    val chorusMainDialogReshowLiveData: NoStickyLiveData<ZpEmpty> by lazy {
        NoStickyLiveData()
    }

    fun joinRoom(room: Room, myId: String) {
        LiveRoomManager.room = room
        LiveRoomManager.myId = myId
    }

    /**
     * 这里之的是退出房间，不是主播结束直播
     */
    fun releaseRoom(roomId: Int) {
        // A stale id from an earlier room is ignored, so leaving an old room cannot clear a newer
        // one.
        if (room != null && roomId == room!!.id) {
            room = null
            myId = null
            //恢复默认
            leaveRoomOrAnchorLeaveLiveData.postValue(roomId)
        }
    }

    /**
     * 主播结束直播
     */
    fun anchorQuitRoom(roomId: Int) {
        if (room != null && roomId == room!!.id) {
            leaveRoomOrAnchorLeaveLiveData.postValue(roomId)
        }
    }

    /**
     * 是否是当前主播
     * @return
     */
    fun isAnchor(): Boolean {
        return anchor
    }

    /**
     * 设置当前是否是主播
     * @param isAnchor
     */
    fun setIsAnchor(isAnchor: Boolean) {
        LiveRoomManager.anchor = isAnchor
    }
}
