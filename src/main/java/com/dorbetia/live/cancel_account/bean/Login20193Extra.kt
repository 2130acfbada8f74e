/*
 * Extra login data: buid is required, weiboBuid may be null, and ttl defaults to zero.
 */
package com.dorbetia.live.cancel_account.bean

import com.google.gson.annotations.SerializedName

class Login20193Extra(
    val buid: Long,
    @SerializedName("weibo_buid")
    val weiboBuid: String? = null,
    // 应用程序里面获取过，ttl时间内依然可以登录
    val ttl: Long = 0
)
