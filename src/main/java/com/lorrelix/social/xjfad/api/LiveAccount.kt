/*
 * Holds a live account's id, nickname and invisibility flag as read from JSON by Gson;
 * isInvisibility defaults to false only when built from Kotlin without it.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class LiveAccount(
    @SerializedName("account_id")
    val accountId: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("is_invisibility")
    val isInvisibility: Boolean = false
)
