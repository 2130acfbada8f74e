/*
 * Caches one Retrofit service instance per interface class. Each instance is created on first
 * request with a proxied, SSL-trusting OkHttp client whose base URL is Hosts.macMini over plain
 * http.
 */
package com.dorbetia.live.base.api

import com.dorbetia.common.network.provider.ProviderUtils
import com.dorbetia.live.base.network.client.RxHttpClient
import com.dorbetia.live.base.utils.http.trustSSL
import com.dorbetia.network.NetworkManager
import java.util.concurrent.ConcurrentHashMap

class NodeRetrofit {
    companion object {
        /**
         * Lives in the companion, so the cache is shared by every NodeRetrofit instance.
         */
        private val sApiMap: MutableMap<Class<*>, Any> = ConcurrentHashMap()
    }

    fun <T> proxy(clazz: Class<T>): T {
        return if (sApiMap.containsKey(clazz)) {
            sApiMap[clazz] as T
        } else {
            val api = create(clazz)
            sApiMap[clazz] = api as Any
            api
        }
    }

    private fun <T> create(clazz: Class<T>): T {
        val builder = ProviderUtils.newBuilder(true)
        NetworkManager.setupProxy(builder)
        builder.trustSSL()
        val okHttpClient = builder.build()
        val retrofit = RxHttpClient.getRetrofit("http://${Hosts.macMini}", okHttpClient)
        // Throws if getRetrofit returns null.
        return retrofit!!.create(clazz)
    }
}
