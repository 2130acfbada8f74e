package com.dorbetia.live.bean

/**
 * 相邻房间信息
 */
data class RoomIdAndCoverItem(
    var id: Int = 0,
    var cover: String = ""
)
