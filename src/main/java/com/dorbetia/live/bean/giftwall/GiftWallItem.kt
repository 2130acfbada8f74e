/*
 * Gson reads the wall's gift list from items and its step groups from step_items.
 */
package com.dorbetia.live.bean.giftwall

import com.google.gson.annotations.SerializedName

data class GiftWallItem(
    val items: List<GiftWallGiftItem>,//礼物数据列表
    @SerializedName("step_items")  val stepItems: List<GiftWallStepItem>//礼物墙阶梯奇迹数据
)
