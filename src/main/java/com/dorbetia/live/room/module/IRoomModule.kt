/*
 * Contract for a live-room module: callbacks for joining, quitting and room status changes, plus
 * register and unregister to bind the module to a room id.
 */
package com.dorbetia.live.room.module

import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.bean.RoomDetail

/**
 * 直播间模块
 */
interface IRoomModule {

    /**
     * 进入直播间回调
     */
    fun onJoinRoom(isFirst: Boolean, roomDetail: RoomDetail, tag: String)

    /**
     * 退出直播间回调
     */
    fun onQuitRoom(roomId: Int)

    /**
     * 直播间状态变化回调
     */
    fun onUpdateRoomStatus(@Room.RoomStatusDef roomStatus: Int, isMain: Boolean, tag: String)

    /**
     * Binds the module to a room. AbsRoomViewModule ignores repeated calls until unregister.
     */
    fun register(roomId: Int)

    fun unregister()
}
