/*
 * Helpers that read open_id and token from a GET query or a POST form body, and that add both
 * values from the stored user to the request when needed. getParamToken reports what the request
 * already carries, and canAddUserToken uses it to gate the additions. addTokenUrl acts only on GET
 * and addTokenBody only on POST, so a caller can apply both to the same request. Each call reads
 * user info afresh from DataJavaModule.
 */
package com.dorbetia.live.base.utils.http

import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.dao.DataJavaModule

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody

internal abstract class HeaderInterceptorKt : Interceptor {

    companion object {
        /**
         * [getParamToken] 读取请求中已有的 open_id/token
         */
        fun getParamToken(request: Request?): ParamToken? {
            if (request == null) return null
            when {
                request.method.equals("GET", true) -> {  //GET请求
                    val openId = request.url.queryParameter("open_id")
                    val token = request.url.queryParameter("token")
                    // Either key alone is enough to return a ParamToken, with the other field
                    // null; otherwise the GET path returns null.
                    if (openId != null || token != null) {
                        return ParamToken(openId, token)
                    }
                }
                request.method.equals("POST", true) -> {  //POST请求
                    // A null or non-form body, such as JSON, leaves the map empty, so no token is
                    // found.
                    val body = request.body as? FormBody
                    val kv = mutableMapOf<String, String>()
                    body?.let {
                        for (i in 0 until it.size) {
                            // If a field name repeats, the later value overwrites the earlier one.
                            kv[it.name(i)] = it.value(i)
                        }
                    }
                    val openId = kv["open_id"]
                    val token = kv["token"]
                    if (openId != null || token != null) {
                        return ParamToken(openId, token)
                    }
                }
            }
            return null
        }

        /**
         * 当 Url 没有 token 并且用户 token 不为空, 默认加上 token
         */
        fun addTokenUrl(request: Request): HttpUrl {
            when {
                request.method.equals("GET", true) -> {  //GET请求
                    val originalHttpUrl = request.url
                    val user = DataJavaModule.getUserInfo()
                    //当 Url 没有 token 并且用户 token 不为空, 默认加上 token
                    if (canAddUserToken(user, getParamToken(request))) {
                        val urlBuilder = originalHttpUrl.newBuilder()
                        // setQueryParameter replaces any open_id already present, while token is
                        // only appended, which the gate allows only when no token parameter
                        // exists. For example, "?open_id=a" with user token "t" becomes
                        // "?open_id=<user openid>&token=t".
                        urlBuilder.setQueryParameter("open_id", user.openid)
                        urlBuilder.addQueryParameter("token", user.token)
                        return urlBuilder.build()
                    }
                }
            }
            // Non-GET requests, and GETs that fail the gate, keep their original URL.
            return request.url
        }

        /**
         * 当 Body 没有 token 并且用户 token 不为空, 默认加上 token
         *
         * 只处理form表单上传，不支持application/json等其他类型上传
         */
        fun addTokenBody(request: Request): RequestBody? {
            when {
                request.method.equals("POST", true) -> {  //POST请求
                    val user = DataJavaModule.getUserInfo()
                    val body = request.body

                    //当 Body 没有 token 并且用户 token 不为空, 默认加上 token
                    if (canAddUserToken(user, getParamToken(request))) {

                        //只处理form表单上传
                        if (body is FormBody) {
                            // Copies every existing field in order, then appends open_id and token
                            // after them.
                            val builder = FormBody.Builder()
                            for (i in 0 until body.size) {
                                builder.add(body.name(i), body.value(i))
                            }
                            builder.add("open_id", user.openid)
                            builder.add("token", user.token)
                            return builder.build()
                        } else if (body != null &&
                            (body.contentType() != null ||
                            !body.javaClass.name.contains("okhttp3.RequestBody") &&
                            body.javaClass != RequestBody::class.java)
                        ) {
                            //其他类型的请求体（application/json等）保持不变
                        } else {
                            // A null body, or one without a content type whose class is RequestBody
                            // itself or has that name, is replaced by a form holding only open_id and token.
                            val builder = FormBody.Builder()
                            builder.add("open_id", user.openid).add("token", user.token)
                            return builder.build()
                        }

                    }
                    // Reached when the gate fails or when a typed body is kept, so the original
                    // body goes through unchanged.
                    return body
                }
                else -> {
                    // Only POST bodies are rewritten; other methods keep theirs.
                    return request.body
                }
            }
        }

        private fun canAddUserToken(user: UserInfo, paramToken: ParamToken?): Boolean {
            // Both conditions must hold. An empty user token gives false. A request already
            // carrying token=abc gives false. A request with only open_id and user token "t" gives
            // true, because paramToken.token is null.
            return user.token.isNotEmpty() && paramToken?.token == null
        }
    }

}
