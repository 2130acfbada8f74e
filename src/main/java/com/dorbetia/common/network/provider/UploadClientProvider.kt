/*
 * Builds the client for NetClientType.UPLOAD each time client is read. Unlike the API providers,
 * it sets no DNS, event listener or proxy.
 */
package com.dorbetia.common.network.provider

import okhttp3.OkHttpClient
import okhttp3.Protocol

/**
 * 上传的Client
 *
 */
class UploadClientProvider : OkHttpClientProviders.Provider {
    override val type: NetClientType
        get() = NetClientType.UPLOAD

    override val client: OkHttpClient
        get() = getBuilder().build()

    private fun getBuilder(): OkHttpClient.Builder {
        // Outside debug builds there is no call timeout, so an upload is bounded only by the
        // 60-second connect, read and write timeouts.
        val builder = ProviderUtils.newBuilder()
        //协议
        builder.protocols(mutableListOf<Protocol>().apply {
            add(Protocol.HTTP_2)
            add(Protocol.HTTP_1_1)
        })
        //添加拦截器
        builder.addInterceptor(com.dorbetia.live.base.utils.http.DomainInterceptor(type))
        // The domain interceptor runs before the header interceptor because application
        // interceptors run in the order added.
        builder.addInterceptor(com.dorbetia.live.base.utils.http.HeaderInterceptor())
        com.dorbetia.live.base.utils.http.trustSSL(builder)
        return builder
    }
}
