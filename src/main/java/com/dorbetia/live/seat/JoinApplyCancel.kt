/*
 * Withdraws a party room join application, forwarding only the room id.
 */
package com.dorbetia.live.seat

import com.dorbetia.network.api.LiveRoomPartyApi

suspend fun LiveRoomPartyApi.joinApplyCancel(roomId: Int) =
    liveRoomPartyJoinPartyApplyCancel(roomId)
