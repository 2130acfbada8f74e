/*
 * Response body that reads the share_info JSON object into ShareInfoItem entries keyed by string,
 * under the same key for Gson and kotlinx.serialization.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveRoomGetSharesRspMsg (
    @SerialName("share_info")
    @SerializedName("share_info")
    val shareInfo: Map<String, ShareInfoItem> = emptyMap()
)
