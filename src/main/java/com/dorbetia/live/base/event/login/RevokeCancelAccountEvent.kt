package com.dorbetia.live.base.event.login

/**
 * 撤销注销账号
 */
data class RevokeCancelAccountEvent(
    val openid: String,
    val token: String,
    val loginType: Int
)
