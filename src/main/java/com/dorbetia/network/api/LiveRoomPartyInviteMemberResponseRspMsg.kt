/*
 * Carries a push URL and sid; Gson and kotlinx.serialization both map pushUrl to push_url, and
 * missing fields become empty strings.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveRoomPartyInviteMemberResponseRspMsg(
    @SerialName("push_url")
    @SerializedName("push_url")
    val pushUrl: String = "",
    val sid: String = "",
)
