/*
 * Holds a server response envelope that Gson parses: a result code, message, optional toast,
 * payload and per-language message map. success is true only when the code is 0.
 */
package com.dorbetia.live.base.network.client

import com.dorbetia.live.base.network.bean.MessageMap
import com.google.gson.annotations.SerializedName

@Deprecated("请使用ZpServerResult")
class HttpResult<T> {
    @SerializedName("result")
    var result = 0

    @SerializedName("message")
    var message = ""

    @SerializedName("toast")
    var toast = ""

    @SerializedName("data")
    var data: T? = null

    /**
     * 错误码对应的消息体
     */
    @SerializedName("lang_msg_map")
    var msgMap: MessageMap? = null


    constructor()
    /**
     * safeCall uses this to build a successful result from a bare value.
     */
    constructor(result: Int, data: T?) {
        this.result = result
        this.data = data
    }

    val success: Boolean
        get() = result == 0

    /**
     * Returns [toast] if it is not empty, otherwise [message].
     */
    fun getMsg(): String {
        return if (toast.isNotEmpty()) toast else message
    }
}
