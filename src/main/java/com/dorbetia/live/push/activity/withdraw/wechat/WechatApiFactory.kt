/*
 * Supplies the Retrofit-backed WechatApi client used for the token and user info calls.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.push.activity.withdraw.api.WechatApi

internal object WechatApiFactory : () -> WechatApi {
    /**
     * Each call builds a new ZvodRetrofit and a new proxy.
     */
    override fun invoke(): WechatApi = ZvodRetrofit().proxy(WechatApi::class.java)
}
