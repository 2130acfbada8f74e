package com.dorbetia.live.app.api

import com.dorbetia.live.base.network.client.RxHttpClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.ConcurrentHashMap

/**
 * Builds Retrofit service proxies for the ad host and caches them. All proxies share one OkHttp
 * client running OppoInterceptor, so every call through them gets signed. proxy hands back the
 * cached instance for an interface class, creating it on first use.
 */
object OppoRetrofit {
    private const val HOST_OFFICIAL = "https://api.ads.heytapmobi.com/"

    private val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(OppoInterceptor())
        .build()
    private val sApiMap: MutableMap<Class<*>, Any?> = ConcurrentHashMap()

    @Suppress("UNCHECKED_CAST")
    fun <T> proxy(clazz: Class<T>): T {
        return if (sApiMap.containsKey(clazz)) {
            sApiMap[clazz] as T
        } else {
            val t = create(clazz)
            sApiMap[clazz] = t!!
            t
        }
    }

    private fun <T> create(clazz: Class<T>): T {
        val retrofit: Retrofit = RxHttpClient.getRetrofit(HOST_OFFICIAL, okHttpClient)!!
        return retrofit.create(clazz)
    }

}
