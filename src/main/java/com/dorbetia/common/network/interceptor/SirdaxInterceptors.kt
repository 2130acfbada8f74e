/*
 * Holds the request and response interceptors for the Sirdax client. CacheInterceptor turns a
 * request's Cache-Control value into a caching directive on the response. SessionKeyInterceptor
 * adds the current account's session_key to GET queries or POST bodies, and ZiiHeaderInterceptor
 * sets device, app, language and login headers. None of them keeps state between calls: each reads
 * the account and settings again on every request, so a change takes effect on the next request.
 */
package com.dorbetia.common.network.interceptor

import android.os.Build
import android.text.TextUtils
import com.dorbetia.base.dev.BuildConfigUtil
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.utils.ChannelUtils
import com.dorbetia.live.base.utils.LiveBaseHook
import com.blankj.utilcode.util.AppUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

object SirdaxInterceptors {

    /**
     * 格式化保存cache
     */
    class CacheInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // The request is sent first and its header is read afterwards, so a request without
            // Cache-Control gets its response back untouched.
            val response = chain.proceed(request)
            val cacheTime = request.header("Cache-Control")
            if (!TextUtils.isEmpty(cacheTime)) {
                return response.newBuilder()
                    .header("Cache-Control", "public,only-if-cached, max-age=$cacheTime")
                    .removeHeader("Pragma")
                    .build()
            }
            return response
        }
    }


    /**
     * 自动带上sessionKey
     */
    class SessionKeyInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val requestBuilder = request.newBuilder()
            val method = request.method
            // getAccount must return a SessionAccount, or this cast throws ClassCastException
            // before anything is sent.
            val account = LiveBaseHook.SocialHook.getAccount() as LiveBaseHook.SocialHook.SessionAccount
            val sessionKey = account.sessionKey
            when {
                method.equals("GET", true) -> {
                    val url = request.url

                    // A missing or an empty session_key query parameter both count as absent, and
                    // a non-empty one is kept as it is.
                    val old = url.queryParameter("session_key") ?: ""
                    if (old.isEmpty()) {
                        requestBuilder.url(
                            url.newBuilder()
                                .addQueryParameter("session_key", sessionKey)
                                .build()
                        )
                    }
                }
                method.equals("POST", true) -> {
                    val body = request.body
                    if (body is FormBody) {
                        // A form body without session_key is rebuilt with all its pairs in their
                        // order, with session_key added last, and is sent at once.
                        if (!body.containsKey("session_key")) {
                            val formBuilder = FormBody.Builder()
                            for (index in 0 until body.size) {
                                formBuilder.add(body.name(index), body.value(index))
                            }
                            formBuilder.add("session_key", sessionKey)
                            requestBuilder.method(method, formBuilder.build())
                            return chain.proceed(requestBuilder.build())
                        }
                    }
                    // Non-empty bodies, and empty bodies whose class name lacks
                    // okhttp3.RequestBody, go out unchanged, including a FormBody that already has
                    // session_key. Only a null body, or an empty one whose class name contains
                    // okhttp3.RequestBody, reaches the replacement below.
                    if (body != null && (body.contentLength() != 0L || (!body.javaClass.name.contains(
                            "okhttp3.RequestBody"
                        ) && body.javaClass != RequestBody::class.java))
                    ) {
                        return chain.proceed(requestBuilder.build())
                    }
                    // The body is replaced by a form that holds only session_key.
                    requestBuilder.method(method, FormBody.Builder().apply {
                        add("session_key", sessionKey)
                    }.build())
                }
            }
            // Methods other than GET and POST reach here with the request unchanged.
            return chain.proceed(requestBuilder.build())
        }

        /**
         * Scans the form's decoded names in order and returns true on the first exact match.
         */
        private fun FormBody.containsKey(key: String): Boolean {
            for (index in 0 until size) {
                if (name(index) == key) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * 统一请求API 设置公共Header
     */
    class ZiiHeaderInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // Languages other than these five send an empty X-CLI-LA value.
            val language = when (MultiLanguage.getLanguage()) {
                Language.UG -> "ug"
                Language.ZH -> "zh"
                Language.KZ_CN -> "kz"
                Language.RU -> "ru"
                Language.RKZ -> "rkz"
                else -> ""
            }
            val accountManager = LiveBaseHook.SocialHook.getAccount() as LiveBaseHook.SocialHook.SessionAccount
            // X-CLI-UT is 1 when logged in and 0 otherwise.
            val ut = if (accountManager.isLogin) 1 else 0
            // header() replaces any value already set under the same name. If constants is null,
            // the device-id and package headers are sent empty.
            val request = chain.request()
                .newBuilder()
                .header("X-CLI-XD", LiveBaseHook.constants?.getAndroidID("") ?: "")
                .header("X-CLI-VE", AppUtils.getAppVersionName())
                .header("X-CLI-CH", ChannelUtils.getChannel())
                .header("X-CLI-PN", LiveBaseHook.constants?.getPackageName() ?: "")
                .header("X-CLI-UT", ut.toString())
                .header("X-CLI-LA", language)
                .header("X-CLI-PL", "android")
                .header("X-SIRDAX-ENV", "live")
                .header("X-SIRDAX-VERSION-CODE", BuildConfigUtil.versionCode.toString())

            var model: String? = ""
            // Any Throwable while reading Build.MODEL leaves model as the empty string.
            try {
                model = Build.MODEL
            } catch (ignore: Throwable) {
            }
            return chain.proceed(request.header("X-SIRDAX-MODEL", model!!).build())
        }
    }

}
