/*
 * VoiceApi version of setSeatConfigActive: the arguments pass unchanged, in the same order, to
 * voiceSetSeatConfigActive, giving an empty-payload result.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.VoiceApi

/**
 * 设置麦位是否启用
 */
suspend fun VoiceApi.setSeatConfigActive(
    isActive: Boolean, roomId: Int, seatNo: Int
): ZpServerResult<ZpEmpty> {
    return voiceSetSeatConfigActive(isActive, roomId, seatNo)
}
