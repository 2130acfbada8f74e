/*
 * Holds one album result that Gson fills from the JSON fields url and is_real.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

/**
 * url may be null when the JSON omits it or sets it to null.
 */
data class AlbumResult(
    @SerializedName("url")
    val url: String?,
    @SerializedName("is_real")
    val isReal: Boolean
)
