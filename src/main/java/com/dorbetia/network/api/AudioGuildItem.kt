/*
 * Guild list entry read from JSON keys room_id and type; the raw type code stays in typeValue.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AudioGuildItem(
    val hot: Int = 0,
    val icon: String = "",
    @SerialName("room_id")
    @SerializedName("room_id")
    val roomId: Int = 0,
    val text: String = "",
    val weight: Int = 0,
    @SerialName("type")
    @SerializedName("type")
    val typeValue: Int? = null
) {
    /**
     * Recomputed on each read by scanning GuildTypeEnum; null when typeValue is null or matches no
     * value.
     */
    val type: GuildTypeEnum?
        get() = GuildTypeEnum.values().firstOrNull { it.value == typeValue }
}
