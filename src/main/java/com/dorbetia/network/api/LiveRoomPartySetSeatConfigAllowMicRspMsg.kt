/*
 * Carries one flag that Gson or kotlinx.serialization reads from the key is_member_open.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key yields false.
 */
@Serializable
data class LiveRoomPartySetSeatConfigAllowMicRspMsg(@SerializedName("is_member_open") @SerialName("is_member_open") val isMemberOpen: Boolean = false)
