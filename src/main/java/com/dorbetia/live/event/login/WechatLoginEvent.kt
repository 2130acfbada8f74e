/*
 * Login result: status 0 success, -1 fail; openid and token default empty.
 */
package com.dorbetia.live.event.login

/**
 * 登陆
 */
class WechatLoginEvent (val status:Int, val openid: String = "",val token: String = ""){

    object Status {
        const val SUCCESS = 0
        const val FAIL = -1
    }
}
