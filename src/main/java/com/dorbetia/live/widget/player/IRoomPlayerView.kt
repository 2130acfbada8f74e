package com.dorbetia.live.widget.player

import com.dorbetia.live.base.bean.room.Room

/**
 * 直播间播放器
 */
interface IRoomPlayerView : IBaseRoomPlayerView {
    /**
     * 更新直播状态
     * @param roomStatus 直播间状态
     * @param isMain 是否为主播放器
     * @param tag 方法调用来源
     */
    fun updateRoomStatus(@Room.RoomStatusDef roomStatus: Int, isMain: Boolean, tag: String)
}
