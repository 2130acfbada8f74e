/*
 * Extension on LiveRoomPartyApi that disconnects the given seat in a room through
 * liveRoomPartySetSeatDisconnect.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.LiveRoomPartyApi

/**
 * 设置麦位断开
 */
suspend fun LiveRoomPartyApi.setSeatDisconnect(
    roomId: Int, seatNo: Int
): ZpServerResult<ZpEmpty> {
    return liveRoomPartySetSeatDisconnect(roomId, seatNo)
}
