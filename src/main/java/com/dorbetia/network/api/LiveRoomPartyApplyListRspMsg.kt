/*
 * Decoded apply_list payload; both serializers map the key apply_list, and kotlinx.serialization
 * uses an empty list when it is absent.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class LiveRoomPartyApplyListRspMsg(
    @SerialName(value = "apply_list")
    @SerializedName("apply_list")
    public val applyList: List<LiveRoomPartySeatApply> = emptyList(),
)
