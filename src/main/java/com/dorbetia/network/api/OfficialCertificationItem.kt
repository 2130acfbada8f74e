/*
 * Serializable record of a guild name, icon and toast text, each defaulting to an empty string.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OfficialCertificationItem(
    @SerializedName("guild_name")
    @SerialName("guild_name")
    val guildName: String = "",
    val icon: String = "",
    @SerializedName("toast_text")
    @SerialName("toast_text")
    val toastText: String = ""
)
