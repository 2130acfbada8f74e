/*
 * Cancels the invitation for accountId in roomId through the party API and returns its result
 * unchanged.
 */
package com.dorbetia.live.seat

import com.dorbetia.network.api.LiveRoomPartyApi

suspend fun inviteMemberCancelFromParty(api: LiveRoomPartyApi, accountId: String, roomId: Int) = api.liveRoomPartyInviteMemberCancel(accountId, roomId)
