/*
 * Response body carrying a completion flag and a message, readable by Gson or
 * kotlinx.serialization.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization fills absent fields with false and an empty string.
 */
@Serializable
data class AccountRealpersonNotifyRspMsg(
        @SerializedName("is_done")
        @SerialName("is_done")
        val isDone: Boolean = false,
        val msg: String = ""
)
