/*
 * Phone login result: status SUCCESS 0 or FAIL -1, with openid and token.
 */
package com.dorbetia.live.event.login

/**
 * 登陆
 */
class PhoneLoginEvent (val status:Int, val openid: String = "",val token: String = ""){

    object Status {
        const val SUCCESS = 0
        const val FAIL = -1
    }
}
