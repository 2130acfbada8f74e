package com.dorbetia.live.bean.star

import com.google.gson.annotations.SerializedName

/**
 * 应援主播用户榜
 */
data class LiveStarHelpUser(
    @SerializedName("account_id")
    val accountId: String,
    val nickname: String,
    val icon: String,
    val headdress: String?,
    @SerializedName("head_card_icon")
    val headCardIcon: String?,
    val exp: Int
)
