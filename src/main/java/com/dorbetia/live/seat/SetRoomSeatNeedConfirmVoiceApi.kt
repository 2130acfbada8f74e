/*
 * Same name and signature as the LiveRoomPartyApi version in this package, but the call goes to
 * voiceSetRoomSeatNeedConfirm.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.VoiceApi

/**
 * 设置房间上麦是否需要确认
 */
suspend fun VoiceApi.setRoomSeatNeedConfirm(isOpen: Boolean, roomId: Int): ZpServerResult<ZpEmpty> {
    return voiceSetRoomSeatNeedConfirm(isOpen, roomId)
}
