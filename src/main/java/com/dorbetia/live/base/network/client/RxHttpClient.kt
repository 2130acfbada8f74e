/*
 * Caches one Retrofit instance per base URL, in two separate maps chosen by whether the
 * Kotlin-serializer or the Gson-based converter is wanted. The Gson variant also adds an RxJava2
 * call adapter that subscribes calls on the io scheduler; the Kotlin variant has no call adapter.
 * Unless another client is passed, all instances share one OkHttpClient obtained lazily from the
 * API client provider on first use.
 */
package com.dorbetia.live.base.network.client

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.common.network.provider.NetClientType
import com.dorbetia.common.network.provider.OkHttpClientProviders
import com.dorbetia.live.base.utils.gson.GsonHelper
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.DorbetiaLiveResponseConverterFactory
import retrofit2.converter.kt.JsonConverterFactory

/**
 *
 *   K O T L I N
 *
 * HTTP client
 */
object RxHttpClient {
    const val TAG = "RxHttpClient"

    /**
     * Socket time out or read time out
     */
    var timeout = 0L

    private val okhttpClient: OkHttpClient by lazy {
        OkHttpClientProviders.getClient(NetClientType.API)
    }

    private val javaRetrofitMap = ConcurrentHashMap<String, Retrofit>()
    private val ktRetrofitMap = ConcurrentHashMap<String, Retrofit>()

    fun timeout(): Long {
        // In debug builds a non-positive timeout field falls back to 120; release builds always
        // return 10 whatever the field holds.
        return if (DevConstants.DEBUG) {
            if (timeout <= 0) 120 else timeout
        } else {
            10
        }
    }

    @JvmOverloads
    fun getRetrofit(host: String, okHttpClient: OkHttpClient? = okhttpClient, ktSerializer: Boolean = false): Retrofit {
        val target = if (ktSerializer) ktRetrofitMap else javaRetrofitMap
        // Lookup is by host alone, so the client argument only matters the first time a host is
        // requested for a given converter kind; a null client falls back to the shared one.
        return target[host] ?: if (ktSerializer) {
            val value = createKtRetrofit(host, okHttpClient ?: okhttpClient)
            ktRetrofitMap[host] = value
            value
        } else {
            val value = createJavaRetrofit(host, okHttpClient ?: okhttpClient)
            javaRetrofitMap[host] = value
            value
        }
    }

    /**
     * Api 网络数据
     */
    private fun createJavaRetrofit(host: String, client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(host)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(DorbetiaLiveResponseConverterFactory.create(GsonHelper.getGson()))
            .build()
    }

    /**
     * Api 网络数据
     */
    private fun createKtRetrofit(host: String, client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(host)
            .client(client)
            .addConverterFactory(JsonConverterFactory.create())
            .build()
    }

}
