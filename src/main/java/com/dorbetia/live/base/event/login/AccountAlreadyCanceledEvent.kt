/*
 * Carries login credentials for an account already canceled; resume is mutable, unlike the
 * credential fields.
 */
package com.dorbetia.live.base.event.login

import org.json.JSONObject

/**
 * 账号已经注销事件
 *
 * [resume]        是否继续登录（撤销注销）
 */
data class AccountAlreadyCanceledEvent(
    var resume: Boolean = false,
    val openid: String,
    val token: String,
    val loginType: Int,
    val extra: JSONObject?,
) {
    var count = 0
}
