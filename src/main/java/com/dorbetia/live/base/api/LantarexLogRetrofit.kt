/*
 * Builds and caches Retrofit proxies for an HTTPS log server, following the same cache-or-create
 * pattern as AliyunRetrofit. Its client prefers HTTP/2 with HTTP/1.1 as fallback, and it calls
 * trustSSL only in debug or desktop builds.
 */
package com.dorbetia.live.base.api

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.base.utils.http.trustSSL
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.DorbetiaLiveResponseConverterFactory

object LantarexLogRetrofit {
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .apply {
                // OkHttp requires HTTP_1_1 in this list and throws IllegalArgumentException
                // without it, so both protocols must stay listed.
                protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
                // The check is made once, when the lazy client is first built, so later changes to
                // these flags have no effect on it.
                if (DevConstants.DEBUG || DevConstants.isMacOrWindows()) {
                    trustSSL(this)
                }
            }
            .build()
    }

    private val sApiMap = ConcurrentHashMap<Class<*>, Any>()

    /**
     * Returns the proxy cached for clazz, or builds and stores one. Repeated calls for the same
     * interface reuse a single proxy.
     */
    fun <T : Any> proxy(clazz: Class<T>): T {
        return sApiMap[clazz] as? T ?: create(clazz).apply { sApiMap[clazz] = this }
    }

    private fun <T : Any> create(clazz: Class<T>): T {
        // The RxJava2 call adapter applies only to Observable-returning methods. A suspend
        // function such as postLog is run through Retrofit's coroutine support instead.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://log-server.example:10443")
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(
                DorbetiaLiveResponseConverterFactory.create(
                    GsonHelper.getGson()
                )
            )
            .build()
        return retrofit.create(clazz)
    }
}
