/*
 * An OkHttp interceptor that adds a session_key from AccountManager to GET queries and POST form
 * bodies that lack one. For a GET, the parameter is appended to the URL when it is absent or
 * empty. For a POST, a form without the field is rebuilt with all its pairs plus session_key. A
 * POST with no body or an empty plain body is given a one-field form instead. Other methods and
 * other body types pass through unchanged.
 */
package com.lorrelix.social.xjfad.api

import com.lorrelix.social.xjfad.manager.AccountManager
import java.io.IOException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response

class SessionKeyInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequestBuilder = request.newBuilder()
        val method = request.method
        if ("GET".equals(method, ignoreCase = true)) {
            val url = request.url
            var sessionKeyValue = url.queryParameter("session_key")
            // A missing parameter is treated like an empty one, so both cases get the key added.
            if (sessionKeyValue == null) {
                sessionKeyValue = ""
            }
            if (sessionKeyValue.isEmpty()) {
                val sessionKey = AccountManager.sessionKey
                val newUrl = url.newBuilder()
                    .addQueryParameter("session_key", sessionKey)
                    .build()
                newRequestBuilder.url(newUrl)
            }
        } else if ("POST".equals(method, ignoreCase = true)) {
            // Read once for both POST paths below and added exactly as AccountManager returns it.
            val sessionKey = AccountManager.sessionKey
            val requestBody = request.body
            if (requestBody is FormBody) {
                if (!containsKey(requestBody, "session_key")) {
                    // FormBody cannot be edited, so a new builder copies every name and value in
                    // order and then appends session_key last.
                    val formBuilder = FormBody.Builder()
                    val size = requestBody.size
                    for (index in 0 until size) {
                        val name = requestBody.name(index)
                        val value = requestBody.value(index)
                        formBuilder.add(name, value)
                    }
                    formBuilder.add("session_key", sessionKey)
                    newRequestBuilder.method(method, formBuilder.build())
                    // Proceeds at once with the rebuilt form, so the empty-body check below is
                    // skipped.
                    return chain.proceed(newRequestBuilder.build())
                }
            }
            // With no body, or an empty plain RequestBody, the body is swapped for a form holding
            // only session_key; any other body is sent unchanged.
            if (requestBody == null || requestBody.contentLength() == 0L && (requestBody.javaClass.name.contains("okhttp3.RequestBody") || requestBody.javaClass == RequestBody::class.java)) {
                val formBuilder = FormBody.Builder()
                formBuilder.add("session_key", sessionKey)
                newRequestBuilder.method(method, formBuilder.build())
            }
        }
        // Requests that were not changed (other methods, a GET that already has a key, or a
        // non-form POST body) proceed as a rebuilt copy of the original.
        return chain.proceed(newRequestBuilder.build())
    }

    /**
     * Scans field names in order for an exact, case-sensitive match; returns true on the first hit
     * and false for an empty form.
     */
    private fun containsKey(formBody: FormBody, key: String): Boolean {
        val size = formBody.size
        for (index in 0 until size) {
            if (formBody.name(index) == key) {
                return true
            }
        }
        return false
    }

}
