package com.dorbetia.live.event.redpaper

/**
 * 移除直播间中指定红包的事件
 */
data class RemoveReceiveRedpacketEvent(
    val roomId: Int,
    val redpacketId: String
)
