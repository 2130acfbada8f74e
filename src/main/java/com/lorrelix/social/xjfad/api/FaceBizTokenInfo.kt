/*
 * Gson-mapped response holding a nullable biz_token string and an is_gesture flag.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class FaceBizTokenInfo(
    @SerializedName("biz_token")
    val bizToken: String?,
    @SerializedName("is_gesture")
    val isGesture: Boolean
)
