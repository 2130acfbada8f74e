/*
 * Holds parsed openid and token, exposing each as a non-null string that becomes empty when its
 * raw field is null.
 */
package com.dorbetia.live.bean.startup

import com.google.gson.annotations.SerializedName

class LantarexAuthData {

    //原始数据可能为null的字段抽取出来
    @SerializedName("openid")
    private val rawOpenid: String? = ""
    @SerializedName("token")
    private val rawToken: String? = ""

    //为null时返回""，避免后续使用时判null
    val openid: String
        get() = if (rawOpenid == null) "" else rawOpenid

    val token: String
        get() = if (rawToken == null) "" else rawToken
}
