/*
 * Response with audio label groups and a has_checked flag, mapped for both Gson and
 * kotlinx.serialization.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to an empty list and false when decoded by kotlinx.serialization.
 */
@Serializable
data class AudioLabelsRspMsg(
    val groups: List<AudioLabelGroupItem> = listOf(),

    @SerializedName("has_checked")
    @SerialName("has_checked")
    val hasChecked: Boolean = false
)
