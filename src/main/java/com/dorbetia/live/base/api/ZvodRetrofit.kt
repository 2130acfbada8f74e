package com.dorbetia.live.base.api

import com.dorbetia.live.base.network.client.RxHttpClient
import com.dorbetia.live.base.utils.http.DomainHelper
import com.dorbetia.live.base.utils.http.Open3DomainHelper

/**
 * HTTP client of the main API. The host is the one DomainHelper holds (set from LiveInitSys at
 * start), requests go through the API OkHttpClient and its DomainInterceptor.
 */
class ZvodRetrofit {

    fun <T> proxy(clazz: Class<T>): T {
        return RxHttpClient.getRetrofit(DomainHelper.getServerHost()).create(clazz)
    }

    companion object {
        fun setServerHost(host: String) {
            DomainHelper.setServerHost(host)
        }

        fun setOpen3Host(host: String) {
            Open3DomainHelper.setOpen3Host(host)
        }

        fun getServerUrl(): String = DomainHelper.getServerHost()

        /**
         * True while requests go to the production host.
         */
        fun isOfficial(): Boolean = DomainHelper.getServerHost() == Hosts.OFFICIAL
    }
}
