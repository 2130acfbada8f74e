/*
 * Reports whether the account is logged in, and when it is not, routes to the login page with the
 * caller's source.
 */
package com.dorbetia.live.base.utils.login

import android.content.Context
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.account.AccountServiceWrapper

/**
 * 检查登录状态
 */
object LiveCheckLoginUtils {
    fun checkLogin(
        context: Context?,
        from: String
    ): Boolean {
        if (!AccountServiceWrapper.get().isLogin()) {
            // Without a context, the login route is skipped, yet the result is still false.
            context ?: return false
            RouterHolder.routeAction(
                "/toLogin", mapOf("from" to from))
            return false
        }
        return true
    }
}
