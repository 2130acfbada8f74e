/*
 * Decorates outgoing requests with client headers and the logged-in user's open_id and token.
 * intercept builds one new request from three helpers that each read the original. Headers are
 * merged in without overriding existing ones, GET requests get the token in the query, and POST
 * requests get it in the form body. The companion also exposes the same headers to other callers
 * and H5 pages, and forwards host replacement to DomainHelper.
 */
package com.dorbetia.live.base.utils.http

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.ChannelUtils
import com.dorbetia.live.base.utils.LiveBaseHook
import com.blankj.utilcode.util.AppUtils
import com.dorbetia.sawa.manager.IFongKongManager
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Adds the client headers and the logged-in user's open_id and token to every API request.
 */
open class HeaderInterceptor : Interceptor {

    /**
     * Each helper reads the original request, not the partly built one, so their edits don't see
     * each other; a GET keeps its null body.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request = original.newBuilder()
            .headers(proceedHeaders(original))
            .url(addTokenUrl(original))
            .method(original.method, addTokenBody(original))
            .build()
        return chain.proceed(request)
    }

    /**
     * The request's own headers plus the client headers; a header the request already has is kept.
     */
    open fun proceedHeaders(original: Request): Headers {
        val builder = original.headers.newBuilder()
        headers(original).forEach { (name, value) ->
            if (original.header(name) == null) {
                builder.set(name, value)
            }
        }
        return builder.build()
    }

    companion object {
        /**
         * The client headers: device, version, channel, package, login state, language and
         * platform, plus those of onHeaders.
         */
        @JvmStatic
        fun headers(): Headers = headers(null)

        /**
         * The client headers handed to H5 pages.
         */
        @JvmStatic
        fun jsHeaders(): Headers = headers(null)

        private fun headers(original: Request?): Headers {
            // Both when expressions here are used as values, so they must cover every enum
            // constant; a new Language or Flavor won't compile until it is mapped.
            val language = when (MultiLanguage.language) {
                Language.UG -> "ug"
                Language.ZH -> "zh"
                Language.KZ_CN -> "kz"
                Language.RU -> "ru"
                Language.RKZ -> "rkz"
            }
            // A linked map keeps this order in the built headers. onHeaders entries are appended
            // after these, or replace values in place when a name repeats.
            val map = linkedMapOf(
                "X-CLI-XD" to (LiveBaseHook.constants?.getAndroidID("") ?: ""),
                "X-CLI-VE" to AppUtils.getAppVersionName(),
                "X-CLI-CH" to ChannelUtils.getChannel(),
                "X-CLI-PN" to AppUtils.getAppPackageName(),
                "X-CLI-UT" to (if (DataJavaModule.isLogin()) "1" else "0"),
                "X-CLI-LA" to language,
                "X-CLI-PL" to "android",
            )
            onHeaders(original, map)
            val builder = Headers.Builder()
            map.forEach { (name, value) -> builder.add(name, value) }
            return builder.build()
        }

        /**
         * Requests to oldHost go to newHost from now on.
         */
        @JvmStatic
        fun replaceHost(oldHost: String, newHost: String) {
            DomainHelper.setReplaceHost(oldHost, newHost)
        }

        fun onHeaders(original: Request?, headers: MutableMap<String, String>) {
            // Each flavor maps to a fixed number sent as text, e.g. Sahna gives "17".
            headers["X-ZP-SMSID"] = when(DevConstants.FLAVOR) {
                Flavor.Live -> 14
                Flavor.Sahna -> 17
                Flavor.QazLive -> 19
            }.toString()

            val userInfo = DataJavaModule.getUserInfo()
            if (DevConstants.isDevBuild()) {
                // The account id is sent only in dev builds.
                headers["account_id"] = userInfo.accountId
            }
            if (DevConstants.DEBUG)
                // Inside this branch DEBUG is true, so the value is always "true".
                headers["BuildConfig.DEBUG"] = DevConstants.DEBUG.toString()

            //tencent token header
            val tencentToken = IFongKongManager.get()?.getTencentToken()?.value ?: ""
            // An empty token, or one over 1024 characters, is left out entirely.
            if (tencentToken.isNotEmpty() && tencentToken.length <= 1024) {
                headers["x-cli-device-tencent"] = tencentToken
            }
        }

        /**
         * Reads open_id and token from the query of a GET or from the form fields of a POST.
         * Returns null for other methods, for non-form bodies, or when both are absent; a form
         * field given twice keeps its last value.
         */
        fun getParamToken(request: Request?): ParamToken? {
            if (request == null) {
                return null
            }
            // Method names match case-insensitively.
            if (request.method.equals("GET", true)) {
                val open_id = request.url.queryParameter("open_id")
                val token = request.url.queryParameter("token")
                if (open_id != null || token != null) {
                    return ParamToken(open_id, token)
                }
            } else if (request.method.equals("POST", true)) {
                val body = request.body
                val paramKV: MutableMap<String, String> = mutableMapOf()
                if (body is FormBody) {
                    for (i in 0 until body.size) {
                        paramKV[body.name(i)] = body.value(i)
                    }
                }
                val open_id = paramKV.get("open_id")
                val token = paramKV.get("token")
                if (open_id != null || token != null) {
                    return ParamToken(open_id, token)
                }
            }
            return null
        }

        /**
         * For a GET, existing open_id and token parameters are dropped and the user's are
         * appended, e.g. ?open_id=5&page=2 becomes ?page=2&open_id=<user's>&token=<user's>; other
         * methods keep their URL.
         */
        fun addTokenUrl(request: Request): HttpUrl {
            if (request.method.equals("GET", true)) {
                val url = request.url
                val userInfo = DataJavaModule.getUserInfo()
                if (canAddUserToken(userInfo, getParamToken(request))) {
                    val builder = url.newBuilder()
                    builder.removeAllQueryParameters("open_id")
                    builder.removeAllQueryParameters("token")
                    builder.addQueryParameter("open_id", userInfo.openid)
                    builder.addQueryParameter("token", userInfo.token)
                    return builder.build()
                } else {
                    return url
                }
            } else {
                return request.url
            }
        }

        fun addTokenBody(request: Request): RequestBody? {
            if (request.method.equals("POST", true)) {
                val userInfo = DataJavaModule.getUserInfo()
                val body = request.body
                // A form body is rebuilt without its old open_id and token fields and gets the
                // user's at the end. A missing or zero-length body becomes a form of just those
                // two. Any other body, including one of unknown length, passes unchanged.
                if (canAddUserToken(userInfo, getParamToken(request))) {
                    if (body is FormBody) {
                        val builder = FormBody.Builder()
                        for (i in 0 until body.size) {
                            val name = body.name(i)
                            if (name != "open_id" && name != "token") {
                                builder.add(name, body.value(i))
                            }
                        }
                        builder.add("open_id", userInfo.openid)
                        builder.add("token", userInfo.token)
                        return builder.build()
                    } else if (body == null || body.contentLength() == 0L) {
                        val builder = FormBody.Builder()
                        return builder
                            .add("open_id", userInfo.openid)
                            .add("token", userInfo.token)
                            .build()
                    } else {
                        return body
                    }
                } else {
                    return body
                }
            } else {
                return request.body
            }
        }

        /**
         * True only when the user has a token and the request carries no non-empty token; an
         * open_id alone doesn't stop the replacement.
         */
        private fun canAddUserToken(
            userInfo: UserInfo,
            paramToken: ParamToken?
        ): Boolean {
            if (userInfo.token.isNotEmpty() && paramToken?.token.isNullOrEmpty()) {
               return true
            }
            return false
        }
    }

}
