package com.dorbetia.live.status.bean.room

import com.dorbetia.live.bean.propertymap.bean.Property
import com.google.gson.annotations.SerializedName

/**
 * 房间播放状态
 */
data class RoomBroadcastStreamerStatus constructor(
    val status: Int = 0,
    val msg: String = "",
    @SerializedName("official_show_expire")
    val officialShowExpire: Int = 0,
    @SerializedName("close_mic")
    val closeMic: Boolean = false,
) : Property()
