/*
 * Adds a debug-only SSL setup to an OkHttp builder.
 */
package com.dorbetia.live.base.utils.http

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.network.client.TrustAllCerts
import com.dorbetia.live.base.network.client.createSSLSocketFactory
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient

object OkHttpHelper {
    @JvmStatic
    fun trustSSL(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // Outside DEBUG, or when createSSLSocketFactory yields null, the builder comes back
        // untouched; otherwise it uses that factory with a TrustAllCerts trust manager.
        if (DevConstants.DEBUG) {
            createSSLSocketFactory()?.let {
                builder.sslSocketFactory(it, TrustAllCerts())
            }
        }
        return builder
    }
}
