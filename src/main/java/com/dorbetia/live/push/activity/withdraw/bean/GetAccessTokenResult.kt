/*
 * Holds the WeChat token-exchange response that Gson fills in; expires_in, access_token and
 * refresh_token map to camelCase fields.
 */
package com.dorbetia.live.push.activity.withdraw.bean

import com.google.gson.annotations.SerializedName

class GetAccessTokenResult(
    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("expires_in")
    val expiresIn: Int,

    @SerializedName("refresh_token")
    val refreshToken: String,

    val openid: String,
    val scope: String,
    val unionid: String
)
