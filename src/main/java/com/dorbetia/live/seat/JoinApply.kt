/*
 * Applies for a party room seat by forwarding the room and seat numbers.
 */
package com.dorbetia.live.seat

import com.dorbetia.network.api.LiveRoomPartyApi

suspend fun LiveRoomPartyApi.joinApply(roomId: Int, seatNo: Int) =
    liveRoomPartyJoinPartyApply(roomId, seatNo)
