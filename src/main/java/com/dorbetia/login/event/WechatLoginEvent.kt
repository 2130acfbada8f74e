package com.dorbetia.login.event

/**
 * Wechat login Event, [status] same as [Status]
 */
class WechatLoginEvent(
    val status: Int,
    val openid: String = "",
    val token: String = ""
) {
    /**
     * Same values as PhoneLoginEvent.Status: -1 failure, 0 success.
     */
    object Status {
        const val FAIL = -1
        const val SUCCESS = 0
    }
}
