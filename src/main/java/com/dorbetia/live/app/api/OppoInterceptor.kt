/*
 * Signs each outgoing request using its JSON body, adding signature and timestamp headers.
 * intercept rebuilds the request with those headers. proceedHeaders reads the body text through
 * read and derives both values from it. buildHeaders merges them with the request's own headers,
 * and the request's own headers win on a clash.
 */
package com.dorbetia.live.app.api

import com.dorbetia.live.base.utils.LogManager
import com.blankj.utilcode.util.EncryptUtils
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

/**
 * OPPO鉴权拦截器
 */
class OppoInterceptor : Interceptor {
    companion object {
        const val TAG = "OppoInterceptor"

        // 签名用的盐值
        private const val OPPO_APP_KEY = "YOUR_OPPO_SALT"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        val headers = proceedHeaders(oldRequest)
        val newRequest = oldRequest.newBuilder()
            .headers(headers)
            .build()
        return chain.proceed(newRequest)
    }

    /**
     * The request must carry a body that parses as a JSON object with a timestamp key; without
     * one, this throws and the call fails.
     */
    private fun proceedHeaders(oldRequest: Request): Headers {
        val oldHeaders = oldRequest.headers
        val body = oldRequest.body!!
        val postData = JSONObject(read(body))
        val timestamp = postData["timestamp"]
        // The signature is the lowercase hex MD5 of, in order, the re-serialized JSON, the
        // timestamp text and the salt.
        val signature = (postData.toString() + timestamp.toString() + OPPO_APP_KEY)
            .toByteArray()
            .run { EncryptUtils.encryptMD5ToString(this) }
            .lowercase()
        val newHeaders = mapOf(
            "signature" to signature,
            "timestamp" to timestamp.toString(),
        ).toHeaders()
        LogManager.d(TAG) {
            "postData: $postData, \nsignature=$signature"
        }
        return buildHeaders(oldHeaders, newHeaders)
    }

    /**
     * Starts from the computed headers, drops every name the request already has, then appends the
     * old ones; so an existing timestamp header is kept over the computed one.
     */
    private fun buildHeaders(oldHeaders: Headers, newHeaders: Headers): Headers {
        return newHeaders.newBuilder().apply {
            oldHeaders.names().forEach {
                removeAll(it)
            }
        }.addAll(oldHeaders).build()
    }


    /**
     * Decodes with the content type's charset, falling back to UTF-8; returns null if writing the
     * body fails.
     */
    private fun read(requestBody: RequestBody): String? {
        val buffer = Buffer()
        kotlin.runCatching {
            requestBody.writeTo(buffer)
        }.onFailure {
            it.printStackTrace()
            return null
        }
        var charset = Charsets.UTF_8
        requestBody.contentType()?.charset()?.let {
            charset = it
        }
            val content = buffer.readString(charset)
        buffer.clear()
        return content
    }
}
