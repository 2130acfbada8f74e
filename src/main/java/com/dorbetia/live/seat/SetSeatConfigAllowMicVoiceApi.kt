/*
 * VoiceApi version of setSeatConfigAllowMic that returns the LiveRoomParty response type, so both
 * APIs hand callers the same result shape.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpServerResult
import com.dorbetia.common.network.ext.mapOnSuccess
import com.dorbetia.network.api.LiveRoomPartySetSeatConfigAllowMicRspMsg
import com.dorbetia.network.api.VoiceApi

/**
 * 设置麦位是否允许开麦，结果转换为LiveRoomParty的返回类型
 */
suspend fun VoiceApi.setSeatConfigAllowMic(
    isAllowMic: Boolean, roomId: Int, seatNo: Int
): ZpServerResult<LiveRoomPartySetSeatConfigAllowMicRspMsg> {
    // The lambda builds the new LiveRoomPartySetSeatConfigAllowMicRspMsg from isMemberOpen, the
    // only value it takes from the voice response.
    return voiceSetSeatConfigAllowMic(isAllowMic, roomId, seatNo).mapOnSuccess { LiveRoomPartySetSeatConfigAllowMicRspMsg(it.isMemberOpen) }
}
