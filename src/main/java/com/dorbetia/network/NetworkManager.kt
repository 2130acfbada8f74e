/*
 * Sets up the app's networking once. It registers the OkHttp client providers, installs the
 * Network.ApiCreator that backs Network.proxy and proxyKt with RxHttpClient's Retrofit, and hands
 * the CDN client to image loading. init must run before any Network.proxy call, since Network's
 * lateinit apiCreator is unset until then. setupProxy is a separate helper for client builders,
 * and getDns lazily creates a shared ZpDns.
 */
package com.dorbetia.network

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.common.network.provider.ApiClientProvider
import com.dorbetia.common.network.provider.CdnClientProvider
import com.dorbetia.common.network.provider.NetClientType
import com.dorbetia.common.network.provider.OkHttpClientProviders
import com.dorbetia.common.network.provider.SirdaxApiClientProvider
import com.dorbetia.common.network.provider.SocialWebsocketClientProvider
import com.dorbetia.common.network.provider.UploadClientProvider
import com.dorbetia.common.network.provider.WebsocketClientProvider
import com.dorbetia.common.network.provider.WeiboApiClientProvider
import com.dorbetia.image.ZpImageInit
import com.dorbetia.library.log.L
import com.dorbetia.live.base.network.client.RxHttpClient
import com.dorbetia.live.base.utils.http.DomainHelper
import com.dorbetia.sawa.module.CDNDomainReplacementTool

import java.net.Proxy
import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.OkHttpClient

internal object NetworkManager {
    private const val TAG = "NetworkManager"
    /**
     * compareAndSet lets only the first init call, even among concurrent ones, run the setup;
     * later calls return at once.
     */
    private val isInit = AtomicBoolean(false)
    /**
     * Renames the property getter on the JVM so it does not clash with the explicit getDns below;
     * the ZpDns is built on first use.
     */
    @get:JvmName("lazyDns")
    private val dns by lazy { ZpDns() }

    fun getDns(): ZpDns = dns

    fun init() {
        if (!isInit.compareAndSet(false, true)) {
            return
        }
        L.d(TAG, "init: ")
        OkHttpClientProviders.apply {
            register(ApiClientProvider())
            register(WeiboApiClientProvider())
            register(SirdaxApiClientProvider())
            register(WebsocketClientProvider())
            register(SocialWebsocketClientProvider())
            register(CdnClientProvider())
            register(UploadClientProvider())
        }
        Network.init(object : Network.ApiCreator {
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T {
                // The server host is read on every create call, not fixed at init.
                return RxHttpClient.getRetrofit(DomainHelper.getServerHost(), null, ktSerializer)
                    .create(clazz)
            }
        })
        // Runs after registration because it asks OkHttpClientProviders for the CDN client.
        initCdnProxyClient()
    }

    private fun initCdnProxyClient() {
        val client = OkHttpClientProviders.getClient(NetClientType.CDN)
        // The callback passes its argument through CDNDomainReplacementTool.replaceDomain.
        ZpImageInit.init(client) {
            CDNDomainReplacementTool.replaceDomain(it)
        }
    }

    /**
     * 配置代理, 默认使用系统代理
     */
    fun setupProxy(builder: OkHttpClient.Builder, tag: String? = null) {
        //DEBUG打包，使用系统代理
        if (DevConstants.DEBUG) {
            // Returning leaves the builder's proxy untouched; other builds force a direct
            // connection even if the device has a proxy set.
            return
        }
        //不使用代理
        builder.proxy(Proxy.NO_PROXY)
    }
}
