package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

/**
 * 下线请求
 */
data class AccountLogoutRsp(
    val uid: Int = 0,
    @SerializedName("account_id")
    val accountId: Int = 0
)
