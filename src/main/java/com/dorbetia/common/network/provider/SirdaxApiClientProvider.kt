/*
 * Builds the client for NetClientType.SIRDAX_API on each read of client. It sets a 15-second call
 * timeout, HTTP/2 then HTTP/1.1, the shared DNS and a 10 MiB disk cache under okhttp-cache. It
 * also turns on retries after connection failures, sets up proxy and SSL, and adds the Sirdax
 * interceptors.
 */
package com.dorbetia.common.network.provider

import com.dorbetia.android.GlobalContext
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.common.network.interceptor.SirdaxInterceptors
import com.dorbetia.live.base.network.client.event.HttpEventListener
import com.dorbetia.live.base.utils.safeCacheDir
import com.dorbetia.network.NetworkManager
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor

class SirdaxApiClientProvider : OkHttpClientProviders.Provider {
    override val client: OkHttpClient
        get() = getBuilder().build()

    override val type: NetClientType
        get() = NetClientType.SIRDAX_API

    private fun getBuilder(): OkHttpClient.Builder {
        val builder = ProviderUtils.newBuilder(true)
        //协议
        builder.protocols(mutableListOf<Protocol>().apply {
            add(Protocol.HTTP_2)
            add(Protocol.HTTP_1_1)
        })
        builder.dns(NetworkManager.getDns())
        //添加拦截器
        builder
            .addInterceptor(SirdaxInterceptors.CacheInterceptor())
            .addInterceptor(SirdaxInterceptors.ZiiHeaderInterceptor())
            .addNetworkInterceptor(SirdaxInterceptors.CacheInterceptor())
            .addInterceptor(SirdaxInterceptors.SessionKeyInterceptor())
        builder.addInterceptor(com.dorbetia.live.base.utils.http.DomainInterceptor(type))
        builder.eventListenerFactory(HttpEventListener.FACTORY)
        // Header-level logging is added only when the HttpLogging dev flag is set.
        if (DevConstants.containsDevFlag("HttpLogging")) {
            builder.addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.HEADERS
            })
        }
        // 10_485_760 bytes is 10 × 1024 × 1024.
        builder.cache(Cache(GlobalContext.get().safeCacheDir("okhttp-cache"), 10_485_760L))
        builder.retryOnConnectionFailure(true)
        //配置代理
        NetworkManager.setupProxy(builder)
        com.dorbetia.live.base.utils.http.trustSSL(builder)
        return builder
    }

}
