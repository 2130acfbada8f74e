/*
 * Phone login result carrying a status code from Status plus an optional openid and token.
 */
package com.dorbetia.login.event

class PhoneLoginEvent(
    val status: Int,
    val openid: String = "",
    val token: String = ""
) {
    object Status {
        const val FAIL = -1
        const val SUCCESS = 0
    }
}
