/*
 * Carries the optional party seat invite from a response, null when it is omitted.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class VoiceInviteMemberRspMsg(
    val invite: LiveRoomPartySeatInvite? = null,
)
