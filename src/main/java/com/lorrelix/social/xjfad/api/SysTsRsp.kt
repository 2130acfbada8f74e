/*
 * Wraps the integer ts value that Gson reads from a response.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class SysTsRsp(
    @SerializedName("ts")
    val ts: Int
)
