/*
 * Audio search response that Gson or kotlinx.serialization can parse; JSON keys that are absent
 * leave their fields empty.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AudioSearchRspMsg(
    val audios: List<AudioBaseItem> = listOf(),
    val key: String = "",
    @SerializedName("query_token")
    @SerialName("query_token")
    val queryToken: String = "",
)
