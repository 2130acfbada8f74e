/*
 * Response body holding a list of selectable audio base items and a query token.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The defaults let kotlinx.serialization decode a body that lacks either field, giving an empty
 * list or an empty token.
 */
@Serializable
data class AudioOrderSelectionListRspMsg(
    val items: List<AudioBaseItem> = listOf(),
    @SerialName("query_token")
    @SerializedName("query_token")
    val queryToken: String = "",
)
