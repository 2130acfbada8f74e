/*
 * Response body mapping string keys to AudioDetail, read from JSON key detail_map by
 * kotlinx.serialization or Gson.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AudioDetailRspMsg(
    @SerialName("detail_map")
    @SerializedName("detail_map")
    val detailMap: Map<String, AudioDetail> = mapOf()
)
