/*
 * Supplies a SocketApi proxy from ZvodRetrofit, and builds a new ZvodRetrofit instance on each
 * invoke.
 */
package com.dorbetia.live.base.utils.socket

import com.dorbetia.live.base.api.SocketApi
import com.dorbetia.live.base.api.ZvodRetrofit

private object SocketApiProvider : Function0<SocketApi> {
    override fun invoke(): SocketApi {
        return ZvodRetrofit().proxy(SocketApi::class.java)
    }
}
