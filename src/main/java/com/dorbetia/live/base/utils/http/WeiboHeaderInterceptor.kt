/*
 * Adds the current Weibo openid and token, kept in WeiboRefreshTokenIntercept's companion, as two
 * headers after the base headers.
 */
package com.dorbetia.live.base.utils.http

import okhttp3.Headers
import okhttp3.Request

class WeiboHeaderInterceptor : HeaderInterceptor() {

    override fun proceedHeaders(original: Request): Headers {
        return super.proceedHeaders(original).newBuilder()
            .add("X-CLI-WOP", WeiboRefreshTokenIntercept.wOpenId)
            .add("X-CLI-WTK", WeiboRefreshTokenIntercept.wToken)
            .build()
    }
}
