package com.dorbetia.live.bean.socket.giftwall

import com.google.gson.annotations.SerializedName

/**
 * description: 礼物墙点亮时，gifts的数据
 *
 */
data class GiftWallItemMsg(
    @SerializedName("tab_id") val tabId: Int,
    @SerializedName("gift_id") val giftId: Int,
    @SerializedName("send_times") val sendCount: Int,
    @SerializedName("gain_times") val gainCount: Int,
    @SerializedName("is_light") val isLight: Boolean
)
