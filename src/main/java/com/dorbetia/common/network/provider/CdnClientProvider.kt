package com.dorbetia.common.network.provider

import com.dorbetia.network.NetworkManager
import okhttp3.OkHttpClient
import okhttp3.Protocol

/**
 * CDN文件加载Client: images and animations, retried once on the backup CDN host.
 */
class CdnClientProvider : OkHttpClientProviders.Provider {
    override val type: NetClientType
        get() = NetClientType.CDN

    override val client: OkHttpClient
        get() = getBuilder().build()

    private fun getBuilder(): OkHttpClient.Builder {
        val builder = ProviderUtils.newBuilder()
        //协议
        builder.protocols(mutableListOf<Protocol>().apply {
            add(Protocol.HTTP_2)
            add(Protocol.HTTP_1_1)
        })
        builder.dns(NetworkManager.getDns())
        //失败后换备用CDN域名重试
        builder.addInterceptor(ImageRetryInterceptor())
        //配置代理
        NetworkManager.setupProxy(builder)
        com.dorbetia.live.base.utils.http.trustSSL(builder)
        return builder
    }
}
