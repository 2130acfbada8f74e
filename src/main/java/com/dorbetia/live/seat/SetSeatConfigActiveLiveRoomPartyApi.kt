/*
 * Extension on LiveRoomPartyApi that enables or disables one seat, picked by roomId and seatNo, by
 * forwarding to liveRoomPartySetSeatConfigActive.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.LiveRoomPartyApi

/**
 * 设置麦位是否启用
 */
suspend fun LiveRoomPartyApi.setSeatConfigActive(
    isActive: Boolean, roomId: Int, seatNo: Int
): ZpServerResult<ZpEmpty> {
    return liveRoomPartySetSeatConfigActive(isActive, roomId, seatNo)
}
