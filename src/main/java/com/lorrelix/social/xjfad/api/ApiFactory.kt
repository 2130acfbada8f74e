/*
 * Lazily builds one shared Retrofit Api and keeps the OkHttpClient it runs on, so later calls
 * reuse both. get() creates the Api on first use, and create() sets up a lenient Gson converter
 * and obtains the client through getClient(), which caches the client from the provider.
 * cancelAllRequest works only on that cached client.
 */
package com.lorrelix.social.xjfad.api

import com.dorbetia.common.network.provider.NetClientType
import com.dorbetia.common.network.provider.OkHttpClientProviders
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lorrelix.social.xjfad.Constants

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiFactory {
    private var api: Api? = null
    private var client: OkHttpClient? = null

    fun get(): Api {
        return api ?: create().also { api = it }
    }

    private fun create(): Api {
        val gson: Gson =
            GsonBuilder().setLenient().setPrettyPrinting().disableHtmlEscaping()
                .generateNonExecutableJson().create()
        return Retrofit.Builder()
            .baseUrl(Constants.BASE_API)
            .client(getClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(Api::class.java)
    }

    /**
     * Does nothing if no client has been created yet; otherwise it cancels the queued and running
     * calls on the shared dispatcher.
     */
    fun cancelAllRequest() {
        client?.dispatcher?.cancelAll()
    }

    private fun getClient(): OkHttpClient {
        client?.let {
            return it
        }
        val okHttpClient = OkHttpClientProviders.getClient(NetClientType.SIRDAX_API)
        client = okHttpClient
        return okHttpClient
    }
}
