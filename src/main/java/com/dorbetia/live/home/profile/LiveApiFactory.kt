/*
 * Creates a LiveApi client on each call through a newly made ZvodRetrofit instance.
 */
package com.dorbetia.live.home.profile

import com.dorbetia.live.api.LiveApi
import com.dorbetia.live.base.api.ZvodRetrofit

class LiveApiFactory : () -> LiveApi {
    override fun invoke(): LiveApi {
        return ZvodRetrofit().proxy(LiveApi::class.java)
    }
}
