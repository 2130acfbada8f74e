/*
 * Keeps a registry that maps each NetClientType to the provider that builds its client. register
 * stores a provider, and getClient looks it up by type and returns its client.
 */
package com.dorbetia.common.network.provider

import com.dorbetia.library.log.L
import okhttp3.OkHttpClient
import java.util.concurrent.ConcurrentHashMap

object OkHttpClientProviders {
    private const val TAG = "OkHttpClientProviders"

    interface Provider {
        val client: OkHttpClient
        val type: NetClientType
    }

    private val clientMap = ConcurrentHashMap<NetClientType, Provider>()

    fun register(provider: Provider) {
        // A later provider of the same type replaces the earlier one.
        clientMap[provider.type] = provider
    }

    fun getClient(type: NetClientType): OkHttpClient {
        // An unregistered type throws RuntimeException. Each call returns whatever provider.client
        // yields, which for the providers here is a newly built client.
        val provider = clientMap[type] ?: throw RuntimeException("the type($type) is not register.")
        L.d(TAG, "getClient: [$type]")
        return provider.client
    }
}
