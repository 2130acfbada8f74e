/*
 * Supplies the live-call API: each invocation builds a new ZvodRetrofit and asks it for a
 * StreamerLiveCallApi proxy.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.push.api.StreamerLiveCallApi

/**
 * 直播连线相关接口
 */
private object CallApiFactory : () -> StreamerLiveCallApi {
    override fun invoke(): StreamerLiveCallApi = ZvodRetrofit().proxy(StreamerLiveCallApi::class.java)
}
