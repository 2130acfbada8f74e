/*
 * Models one live-room background entry with big and small strings, an id, a sort value and three
 * flags.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, absent keys take the defaults of empty, zero or false, and both
 * serializers read the same snake_case keys.
 */
@Serializable
data class LiveRoomBackground(
    val big: String = "",
    val id: Int = 0,
    @SerialName("is_default") @SerializedName("is_default") val isDefault: Boolean = false,
    @SerialName("is_selected") @SerializedName("is_selected") val isSelected: Boolean = false,
    @SerialName("only_streamer") @SerializedName("only_streamer") val onlyStreamer: Boolean = false,
    val small: String = "",
    val sort: Int = 0
)
