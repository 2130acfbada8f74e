package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

/**
 * 批准音频连麦推流
 */
data class S2aAllowPush(
    @SerializedName("room_id") var roomId: Int,
    var audience: String,
    @SerializedName("push_url") var pushUrl: String,
    var sid: String
)
