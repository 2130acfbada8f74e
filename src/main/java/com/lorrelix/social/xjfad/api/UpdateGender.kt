/*
 * Gson maps a reply that holds one nullable url string.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class UpdateGender(
    @SerializedName("url")
    val url: String?
)
