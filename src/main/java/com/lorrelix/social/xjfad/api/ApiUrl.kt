/*
 * Gson response holding a nullable url and the is_real flag.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class ApiUrl(
    @SerializedName("url")
    val url: String?,
    @SerializedName("is_real")
    val isReal: Boolean
)
