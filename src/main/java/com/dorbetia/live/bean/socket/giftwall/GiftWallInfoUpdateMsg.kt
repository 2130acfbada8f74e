package com.dorbetia.live.bean.socket.giftwall

import com.google.gson.annotations.SerializedName

/**
 * description: 礼物墙点亮时，通过消息发到端上的数据
 *
 */
data class GiftWallInfoUpdateMsg(
    @SerializedName("total_light") val totalLight: Int,
    @SerializedName("is_can_gain_award") val isCanGainAward: Boolean,
    val gifts: List<GiftWallItemMsg>?
)
