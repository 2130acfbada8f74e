/*
 * Holds integer constants naming share URL types, with account information as 1.
 */
package com.dorbetia.live.bean

class AccountShareUrlType {
    companion object {
        /**
         * 账号信息
         */
        const val USER_INFO = 1
    }
}
