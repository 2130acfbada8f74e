/*
 * Gson-mapped gesture entry whose name and image strings may both be null.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class GestureInfo(
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: String?
)
