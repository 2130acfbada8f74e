/*
 * Gson maps a reply that holds one nullable photo string.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class SuperVerify(
    @SerializedName("photo")
    val photo: String?
)
