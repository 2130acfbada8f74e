package com.dorbetia.live.room.sa

import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.RoomJoinSource

/**
 * Room入参
 */
data class RoomArguments(
    /*---------- SA字段 ----------*/
    val saFrom: String = "",

    val startFromDetail: String = "",
    /*---------- 端内 ----------*/
    val roomJoinSource: RoomJoinSource? = null,
    // 是否为分类直播间
    val isCategory: Boolean = false,
    val activityUrl: String = "",
    val fromScence: String = "",

    /*---------- 客户端参数 ----------*/
    val joinParams: String = "",
    val joinRoomSource: JoinRoomClientSource,
    val roomHash: String,
)
