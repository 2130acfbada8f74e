/*
 * Creates the base OkHttpClient.Builder that the providers start from, with 60-second connect,
 * read and write timeouts and an optional call timeout.
 */
package com.dorbetia.common.network.provider

import com.dorbetia.base.dev.DevConstants
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object ProviderUtils {
    private const val API_CONNECTION_TIMEOUT =60L
    private const val API_TIMEOUT = 15L

    /**
     * Read only in debug builds, where a value of zero or less selects 120 seconds.
     */
    var timeout = 0L



    fun newBuilder(setCallTimeout: Boolean = false): OkHttpClient.Builder {
        return OkHttpClient.Builder().apply {
            if (setCallTimeout) callTimeout(API_TIMEOUT, TimeUnit.SECONDS)
            if (DevConstants.DEBUG) {
                // In debug builds this overrides the 15-second value whether or not it was
                // requested: a timeout of 30 gives 30 s, and 0 gives 120 s.
                callTimeout(if(timeout>0) timeout else 120L, TimeUnit.SECONDS)
            }
            connectTimeout(API_CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(API_CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(API_CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        }
    }
}
