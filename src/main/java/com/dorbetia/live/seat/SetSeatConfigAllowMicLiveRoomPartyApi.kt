/*
 * Extension on LiveRoomPartyApi that sets whether a given seat in a room may open its microphone.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.LiveRoomPartyApi
import com.dorbetia.network.api.LiveRoomPartySetSeatConfigAllowMicRspMsg

/**
 * 设置麦位是否允许开麦
 */
suspend fun LiveRoomPartyApi.setSeatConfigAllowMic(
    isAllowMic: Boolean, roomId: Int, seatNo: Int
): ZpServerResult<LiveRoomPartySetSeatConfigAllowMicRspMsg> {
    // The LiveRoomPartySetSeatConfigAllowMicRspMsg result is returned as is; the VoiceApi version
    // converts its own response into this same type.
    return liveRoomPartySetSeatConfigAllowMic(isAllowMic, roomId, seatNo)
}
