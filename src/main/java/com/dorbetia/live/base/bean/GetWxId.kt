/*
 * Gson model holding open and union identifiers plus a token, mapped from snake_case JSON keys.
 */
package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName

class GetWxId {
    @SerializedName("wx_open_id")
    val wxOpenId = ""

    @SerializedName("wx_union_id")
    val wxUnionId = ""

    val token = ""

    @SerializedName("open_id")
    val openid = ""

}
