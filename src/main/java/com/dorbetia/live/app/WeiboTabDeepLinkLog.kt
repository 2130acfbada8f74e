/*
 * Builds a log line for the Weibo home-tab deep link only when invoked: the login state plus the
 * bundle, converted to a map and serialized with disableHtmlGson.
 */
package com.dorbetia.live.app

import android.os.Bundle
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.isLogin
import com.dorbetia.live.base.utils.toMap
import io.reactivex.Observable

private class WeiboTabDeepLinkLog(private val bundle: Bundle) : () -> String {
    override fun invoke(): String {
        val prefix = "/HomeTab/Weibo: isLogin=${isLogin()}, bundle="
        val map = bundle.toMap()
        // A map that is an Observable is rejected with a RuntimeException instead of being
        // serialized.
        if (map is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        return prefix + disableHtmlGson.toJson(map)
    }
}
