/*
 * Holds two flags that either Gson or kotlinx.serialization can decode from the same snake_case
 * JSON keys.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If a key is missing, its flag stays false.
 */
@Serializable
data class LiveRoomPartySetSeatConfigAllowCameraRspMsg(@SerializedName("is_member_open") @SerialName("is_member_open") val isMemberOpen: Boolean = false, @SerializedName("is_user_no_auth") @SerialName("is_user_no_auth") val isUserNoAuth: Boolean = false)
