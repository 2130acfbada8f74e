/*
 * Builds a TLS socket factory and wraps suspend network calls so failures come back as an
 * HttpResult instead of an exception. safeApiCall returns the call's own result, and safeCall
 * wraps a plain value with code 0. Both map a ServerException to its code and message, and any
 * other exception to HttpResultCode.INTERNAL_ERROR.
 */
package com.dorbetia.live.base.network.client

import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.http.ServerException
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/**
 *
 *   K O T L I N
 *
 * HTTP client
 *
 */

private const val TAG = "HttpClient.kt"

fun createSSLSocketFactory(): SSLSocketFactory? {
    var sSLSocketFactory: SSLSocketFactory? = null
    try {
        val sc: SSLContext = SSLContext.getInstance("TLS")
        // null trust managers: use the platform's default certificate validation
        sc.init(null, null, SecureRandom())
        sSLSocketFactory = sc.socketFactory
    } catch (ignored: Exception) {
    }
    // Stays null if getting or initialising the TLS context threw, because the exception is
    // ignored.
    return sSLSocketFactory
}

suspend fun <T> safeApiCall(call: suspend () -> HttpResult<T>): HttpResult<T> {
    return try {
        call()
    } catch (e: Exception) {
        // Only this branch copies the server's message map; other failures are logged at debug
        // level instead.
        if (e is ServerException) {
            HttpResult<T>().apply {
                result = e.code
                message = e.message ?: "client internal error"
                data = null
                msgMap = e.messageMap
            }
        } else {
            L.d(TAG) { "retrofit error:${e.message}" }
            HttpResult<T>().apply {
                result = HttpResultCode.INTERNAL_ERROR
                data = null
                message = e.message ?: "client internal error"
            }
        }
    }
}

suspend fun <T> safeCall(call: suspend () -> T): HttpResult<T> {
    return try {
        // Code 0 is what HttpResult.success treats as success.
        HttpResult(0, call())
    } catch (e: Exception) {
        if (e is ServerException) {
            HttpResult<T>().apply {
                result = e.code
                message = e.message ?: "client internal error"
                data = null
            }
        } else {
            L.d(TAG) { "retrofit error:${e.message}" }
            HttpResult<T>().apply {
                result = HttpResultCode.INTERNAL_ERROR
                data = null
                message = e.message ?: "client internal error"
            }
        }
    }
}
