package com.dorbetia.live.push.activity.withdraw.bean

/**
 * 实人认证 token，交给认证 SDK 开始认证
 */
data class TokenResult(
    val token: String = "",
)
