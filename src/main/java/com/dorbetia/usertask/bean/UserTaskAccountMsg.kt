package com.dorbetia.usertask.bean

import com.dorbetia.live.base.bean.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * 直播币账户
 */
data class UserTaskAccountMsg(
    val account: UserInfo,
    @SerializedName("live_coins")
    val coins: Int,
)
