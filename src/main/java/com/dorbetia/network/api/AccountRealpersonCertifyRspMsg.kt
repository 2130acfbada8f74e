/*
 * Response model for real-person certification, decodable by Gson or kotlinx.serialization; absent
 * keys leave an empty id and false completion flag.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountRealpersonCertifyRspMsg(
    @SerializedName("certify_id")
    @SerialName("certify_id")
    val certifyId: String = "",

    @SerializedName("is_done")
    @SerialName("is_done")
    val isDone: Boolean = false
)
