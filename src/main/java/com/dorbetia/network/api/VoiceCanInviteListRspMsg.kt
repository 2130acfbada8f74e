/*
 * Holds a list of LiveRoomPartyCanInviteAccount entries and a has_more flag, defaulting to empty
 * and false.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both annotation sets map hasMore to the has_more key, for kotlinx.serialization and Gson alike.
 */
@Serializable
data class VoiceCanInviteListRspMsg(
    val accounts: List<LiveRoomPartyCanInviteAccount> = listOf(),
    @SerialName("has_more")
    @SerializedName("has_more")
    val hasMore: Boolean = false
)
