/*
 * Passes a paged can-invite request straight to the party API and returns its result unchanged.
 */
package com.dorbetia.live.seat

import com.dorbetia.network.api.LiveRoomPartyApi

suspend fun canInviteListFromParty(api: LiveRoomPartyApi, limit: Int, offset: Int, roomId: Int) = api.liveRoomPartyCanInviteList(limit, offset, roomId)
