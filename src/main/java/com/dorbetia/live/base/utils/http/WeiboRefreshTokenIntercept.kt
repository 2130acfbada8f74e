/*
 * Picks up a renewed Weibo openid and token from successful response headers and keeps them in
 * companion fields that WeiboHeaderInterceptor sends on later requests.
 */
package com.dorbetia.live.base.utils.http

import com.dorbetia.live.base.utils.isNotNullOrEmpty
import okhttp3.Interceptor
import okhttp3.Response

class WeiboRefreshTokenIntercept : Interceptor {

    companion object {
        var wOpenId: String = ""
        var wToken: String = ""

        fun clean() {
            wOpenId = ""
            wToken = ""
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val success = response.isSuccessful

        if (!success) {
            return response
        }
        val newWopenid = response.header("X-New-wOpenid")
        val newWToken = response.header("X-New-wToken")
        // Both headers must be non-empty; a response carrying only one leaves the stored pair
        // unchanged, so openid and token stay matched.
        if (newWopenid.isNotNullOrEmpty() && newWToken.isNotNullOrEmpty()) {
            wOpenId = newWopenid!!
            wToken = newWToken!!
        }
        return response
    }
}
