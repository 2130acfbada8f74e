/*
 * Carries the is_first_charge flag for Gson and kotlinx.serialization, which is false unless the
 * payload sets it.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveRoomAccountStatusRspMsg(
    @SerializedName("is_first_charge")
    @SerialName("is_first_charge")
    val isFirstCharge: Boolean = false
)
