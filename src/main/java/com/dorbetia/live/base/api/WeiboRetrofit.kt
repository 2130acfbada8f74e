package com.dorbetia.live.base.api

import com.dorbetia.common.network.provider.NetClientType
import com.dorbetia.common.network.provider.OkHttpClientProviders
import com.dorbetia.live.base.network.client.RxHttpClient
import com.dorbetia.live.base.utils.http.Open3DomainHelper
import okhttp3.OkHttpClient

/**
 * HTTP client of the feed (Weibo) API, on the host set from LiveInitSys at start and the
 * WEIBO_API OkHttpClient.
 */
class WeiboRetrofit {

    fun <T> proxy(clazz: Class<T>): T {
        return RxHttpClient.getRetrofit(serverUrl, client).create(clazz)
    }

    companion object {
        private var serverUrl: String = WeiboHost.OFFICIAL

        private val client: OkHttpClient by lazy {
            OkHttpClientProviders.getClient(NetClientType.WEIBO_API)
        }

        /**
         * An empty host is ignored.
         */
        fun setServerHost(host: String) {
            if (host.isNotEmpty()) {
                serverUrl = host
            }
        }

        /**
         * The feed API shares the open3 host with the main API.
         */
        fun setOpen3Host(host: String) {
            Open3DomainHelper.setOpen3Host(host)
        }

        fun getServerUrl(): String = serverUrl
    }
}
