/*
 * Builds the client for NetClientType.WEBSOCKET on each read of client. It has a 15-second call
 * timeout, the shared DNS and the domain interceptor, with proxy setup keyed by webSocket and SSL
 * setup.
 */
package com.dorbetia.common.network.provider

import com.dorbetia.network.NetworkManager
import okhttp3.OkHttpClient

/**
 * WebSocket的Client
 *
 */
class WebsocketClientProvider : OkHttpClientProviders.Provider {
    override val type: NetClientType
        get() = NetClientType.WEBSOCKET

    override val client: OkHttpClient
        get() = getBuilder().build()

    private fun getBuilder(): OkHttpClient.Builder {
        // This differs from the social socket client only in its type and its proxy key.
        val builder = ProviderUtils.newBuilder(true)
        builder.dns(NetworkManager.getDns())
        //添加拦截器
        builder.addInterceptor(com.dorbetia.live.base.utils.http.DomainInterceptor(type))
        //配置代理
        NetworkManager.setupProxy(builder, "webSocket")
        com.dorbetia.live.base.utils.http.trustSSL(builder)
        return builder
    }
}
