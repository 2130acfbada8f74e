/*
 * Holds an optional share-info payload, readable by both kotlinx.serialization and Gson under the
 * "share_info" key.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "share_info" key leaves shareInfo null.
 */
@Serializable
data class AudioShareRspMsg(
    @SerialName("share_info")
    @SerializedName("share_info")
    val shareInfo: ShareInfoItem? = null,
)
