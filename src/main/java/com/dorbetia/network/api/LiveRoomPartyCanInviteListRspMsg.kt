package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 直播间麦位可邀请列表，返回
@Serializable
data class LiveRoomPartyCanInviteListRspMsg(
    val accounts: List<LiveRoomPartyCanInviteAccount> = emptyList(),

    @SerializedName("has_more")
    @SerialName("has_more")
    val hasMore: Boolean = false
)
