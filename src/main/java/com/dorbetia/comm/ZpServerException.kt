/*
 * Exception holding a server error's code, message, toast text and optional extra, request id and
 * main text, which saJson serializes to JSON.
 */
package com.dorbetia.comm

import org.json.JSONException
import org.json.JSONObject

/**
 * 服务器返回错误
 */
class ZpServerException(
    val result: Int,//错误码
    override val message: String,
    val toast: String,//错误提示
    val extra: String? = null,//附带信息
    val requestId: String? = null,//请求id
    val saMessage: String? = null,//错误主文
) : Exception(message) {
    /**
     * Unlike saJson, this includes requestId.
     */
    override fun toString(): String {
        return "ZpServerException(result=$result, message=$message, toast=$toast, extra=$extra, requestId=$requestId, saMessage=$saMessage)"
    }

    /**
     * SA：错误内容
     */
    @Throws(JSONException::class)
    fun saJson(): String {
        // org.json drops keys put with null, so a null extra or saMessage leaves no key.
        return JSONObject()
            .put("result", result)
            .put("msg", message)
            .put("toast", toast)
            .put("extra", extra)
            .put("saMessage", saMessage)
            .toString()
    }
}
