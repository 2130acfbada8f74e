/*
 * Gives empty defaults for the three room callbacks, so subclasses override only the ones they
 * need, while register and unregister stay abstract.
 */
package com.dorbetia.live.room.module

import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.bean.RoomDetail

/**
 * 直播间模块
 */
abstract class AbsRoomModule: IRoomModule {
    override fun onJoinRoom(isFirst: Boolean, roomDetail: RoomDetail, tag: String) {}
    override fun onQuitRoom(roomId: Int) {}
    override fun onUpdateRoomStatus(@Room.RoomStatusDef roomStatus: Int, isMain: Boolean, tag: String) {}
}
