/*
 * Sends a party room invite accept or decline, passing the reply through unchanged.
 */
package com.dorbetia.live.seat

import com.dorbetia.network.api.LiveRoomPartyApi

suspend fun LiveRoomPartyApi.inviteMemberResponse(
    isAccept: Boolean,
    roomId: Int
) = liveRoomPartyInviteMemberResponse(isAccept, roomId)
