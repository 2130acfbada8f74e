/*
 * Accepts or declines an account's party room join application, forwarding all three arguments in
 * order.
 */
package com.dorbetia.live.seat

import com.dorbetia.network.api.LiveRoomPartyApi

suspend fun LiveRoomPartyApi.joinApplyResponse(
    accountId: String,
    isAccept: Boolean,
    roomId: Int
) = liveRoomPartyJoinPartyApplyResponse(accountId, isAccept, roomId)
