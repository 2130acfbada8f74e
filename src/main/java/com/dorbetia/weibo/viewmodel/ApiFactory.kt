/*
 * Builds a WeiboApi proxy from a new WeiboRetrofit on each invoke call.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.api.WeiboRetrofit
import com.dorbetia.weibo.api.WeiboApi

private object ApiFactory : () -> WeiboApi {
    override fun invoke(): WeiboApi {
        return WeiboRetrofit().proxy(WeiboApi::class.java)
    }
}
