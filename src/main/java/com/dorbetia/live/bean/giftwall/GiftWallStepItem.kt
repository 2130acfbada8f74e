/*
 * One gift group on the wall: how many gifts must be lit, its prefix icon, and its reward status.
 */
package com.dorbetia.live.bean.giftwall

import com.google.gson.annotations.SerializedName

data class GiftWallStepItem(
    val id: Int,//组合Id
    val num: Int,//点亮该组合所有礼物需要的数量
    @SerializedName("step_icon") val stepIcon: String,//组合奇迹前缀图标
    @SerializedName("award_item") val awardItem: GiftWallAwardStatusItem,//组合奇迹奖励状态
)
