/*
 * Maps the is_member_open flag of a response, with field names for both Gson and kotlinx.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoiceSetSeatConfigAllowMicRspMsg(
    @SerializedName("is_member_open")
    @SerialName("is_member_open")
    val isMemberOpen: Boolean = false,
)
