/*
 * Secret reward progress: lightNum lit slots out of totalNum, as in 7/17, with the secret reward's
 * status and items.
 */
package com.dorbetia.live.bean.giftwall

import com.google.gson.annotations.SerializedName

data class GiftWallSecretItem(
    @SerializedName("total_num") val totalNum: Int,//点亮槽位的总数，如：7/17
    @SerializedName("light_num") var lightNum: Int,//当前点亮的槽位数，如：7/17
    @SerializedName("award_item") val awardItem: GiftWallAwardStatusItem,//礼物墙秘密奖励状态
)
