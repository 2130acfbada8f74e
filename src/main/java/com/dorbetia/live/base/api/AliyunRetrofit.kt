/*
 * Builds and caches Retrofit proxies for a fixed HTTP base address, all sharing one lazily created
 * OkHttpClient.
 */
package com.dorbetia.live.base.api

import com.dorbetia.live.base.utils.gson.GsonHelper
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.DorbetiaLiveResponseConverterFactory

object AliyunRetrofit {
	/**
	 * A default OkHttpClient is created on first use and shared by every proxy this object builds.
	 */
	private val okHttpClient: OkHttpClient by lazy {
		return@lazy OkHttpClient()
	}

	private val sApiMap = ConcurrentHashMap<Class<*>, Any>()

	/**
	 * Returns the proxy cached for clazz, or builds one through create and stores it. The cast
	 * holds because only create(clazz) results are stored under clazz.
	 */
	fun <T : Any> proxy(clazz: Class<T>): T {
		return sApiMap[clazz] as? T ?: create(clazz).apply { sApiMap[clazz] = this }
	}

	private fun <T : Any> create(clazz: Class<T>): T {
		// An absolute URL in an endpoint annotation, as in AliyunApi, overrides this base address.
		// The RxJava2 adapter subscribes calls on the IO scheduler.
		val retrofit = Retrofit.Builder()
				.baseUrl("http://203.107.1.33/")
				.client(okHttpClient)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
				.addConverterFactory(DorbetiaLiveResponseConverterFactory.create(GsonHelper.getGson()))
				.build()
		return retrofit.create(clazz)
	}
}
