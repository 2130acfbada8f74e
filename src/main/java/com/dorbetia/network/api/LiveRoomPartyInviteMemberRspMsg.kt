/*
 * Wraps an optional seat invite; an absent invite field deserializes to null.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class LiveRoomPartyInviteMemberRspMsg(
    val invite: LiveRoomPartySeatInvite? = null
)
