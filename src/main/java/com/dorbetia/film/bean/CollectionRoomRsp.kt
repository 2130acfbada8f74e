package com.dorbetia.film.bean

import com.dorbetia.live.base.bean.room.Room
import com.google.gson.annotations.SerializedName

// 搜索片合集直播间列表响应
data class CollectionRoomRsp(
    // query token
    @SerializedName("query_token")
    val queryToken: String,
    // 主播房间列表
    @SerializedName("live_rooms")
    val rooms: List<Room>,
)
