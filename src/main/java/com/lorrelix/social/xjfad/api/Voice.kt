/*
 * Gson model pairing a voice clip's length with its URL.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class Voice(
    @SerializedName("voice_time")
    val time: Int,
    @SerializedName("voice_url")
    val url: String?
)
