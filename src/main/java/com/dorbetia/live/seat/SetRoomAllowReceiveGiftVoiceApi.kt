/*
 * Extension on VoiceApi that sets whether a room accepts gifts, passing both arguments to
 * voiceSetRoomAllowReceiveGift.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.VoiceApi

/**
 * 设置房间接受送礼
 */
suspend fun VoiceApi.setRoomAllowReceiveGift(isOpen: Boolean, roomId: Int): ZpServerResult<ZpEmpty> {
    return voiceSetRoomAllowReceiveGift(isOpen, roomId)
}
