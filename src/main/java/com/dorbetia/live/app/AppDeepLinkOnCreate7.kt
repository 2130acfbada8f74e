/*
 * Logs the account out, routes "/reportLogout", then logs out of the social SDK with a callback
 * that ignores its result; always returns true.
 */
package com.dorbetia.live.app

import android.content.Context
import android.os.Bundle
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.router.RouterHolder
import com.lorrelix.social.xjfad.SocialSDK

private val AppDeepLinkOnCreate7 = fun (context: Context?, bundle: Bundle): Boolean {
    AccountManager.logout()
    RouterHolder.routeAction("/reportLogout")
    // 退出第三方登录
    SocialSDK.logout(AppDeepLinkOnCreate7Lambda1)
    return true
}
