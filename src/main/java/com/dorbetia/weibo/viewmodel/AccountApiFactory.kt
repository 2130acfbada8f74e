/*
 * Builds a new WeiboRetrofit on each call and returns its AccountApi proxy; nothing is cached.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.api.WeiboRetrofit
import com.dorbetia.weibo.api.AccountApi

internal object AccountApiFactory : () -> AccountApi {
    override fun invoke(): AccountApi {
        return WeiboRetrofit().proxy(AccountApi::class.java)
    }
}
