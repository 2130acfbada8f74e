/*
 * Holds WeChat profile JSON parsed by Gson; headimgurl maps to headImgUrl, and all other keys
 * match the field names.
 */
package com.dorbetia.live.push.activity.withdraw.bean

import com.google.gson.annotations.SerializedName

data class GetUserInfoResult(
    val openid: String,
    val nickname: String,
    val sex: Int,
    val province: String,
    val city: String,
    val country: String,
    @SerializedName("headimgurl")
    val headImgUrl: String,
    val privilege: List<String>,
    val unionid: String
)
