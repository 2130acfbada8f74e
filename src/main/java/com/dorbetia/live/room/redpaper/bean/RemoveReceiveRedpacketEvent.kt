package com.dorbetia.live.room.redpaper.bean

/**
 * 移除拆开的红包事件
 */
data class RemoveReceiveRedpacketEvent(
    /** 房间 Id*/
    val roomId: Int,
    /** 红包 Id*/
    val redpacketId: String,
)
