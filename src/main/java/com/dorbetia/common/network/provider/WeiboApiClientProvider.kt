/*
 * Builds the client for NetClientType.WEIBO_API each time client is read. It has the same
 * timeouts, protocols, DNS and event listener as the API client, but uses the Weibo header and
 * token-refresh interceptors.
 */
package com.dorbetia.common.network.provider

import com.dorbetia.live.base.network.client.event.HttpEventListener
import com.dorbetia.network.NetworkManager
import okhttp3.OkHttpClient
import okhttp3.Protocol

/**
 * Api请求Client
 *
 */
class WeiboApiClientProvider : OkHttpClientProviders.Provider {
    override val client: OkHttpClient
        get() = getBuilder().build()

    override val type: NetClientType
        get() = NetClientType.WEIBO_API

    private fun getBuilder(): OkHttpClient.Builder {
        val builder = ProviderUtils.newBuilder(true)
        //协议
        builder.protocols(mutableListOf<Protocol>().apply {
            add(Protocol.HTTP_2)
            add(Protocol.HTTP_1_1)
        })
        builder.dns(NetworkManager.getDns())
        builder.eventListenerFactory(HttpEventListener.FACTORY)
        //添加拦截器
        builder.addInterceptor(com.dorbetia.live.base.utils.http.DomainInterceptor(type))
        builder.addInterceptor(com.dorbetia.live.base.utils.http.AstdInterceptor())
        builder.addInterceptor(com.dorbetia.live.base.utils.http.WeiboHeaderInterceptor())
        //Token刷新拦截器
        builder.addInterceptor(com.dorbetia.live.base.utils.http.WeiboRefreshTokenIntercept())
        //配置代理
        NetworkManager.setupProxy(builder)
        // SSL setup comes last, after the proxy.
        com.dorbetia.live.base.utils.http.trustSSL(builder)
        return builder
    }
}
