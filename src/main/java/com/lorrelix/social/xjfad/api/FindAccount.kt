/*
 * Gson-mapped result with an is_real flag, a Long display_uid and a password string.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class FindAccount(
    @SerializedName("is_real")
    val isReal: Boolean,
    @SerializedName("display_uid")
    val displayUid: Long,
    @SerializedName("password")
    val password: String
)
