/*
 * Response body holding a list of audio order items and a query token.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both annotation sets map queryToken to the JSON key query_token, for kotlinx.serialization and
 * for Gson.
 */
@Serializable
data class AudioOrderListRspMsg(
    val items: List<AudioOrderItem> = listOf(),
    @SerialName("query_token")
    @SerializedName("query_token")
    val queryToken: String = "",
)
