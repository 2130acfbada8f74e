/*
 * Builds a deferred request that, given a VoiceApi, disconnects a seat number in a room.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.VoiceApi

internal fun setSeatDisconnectRequest(roomId: Int, seatNo: Int): suspend (VoiceApi) -> ZpServerResult<ZpEmpty> {
    return { api -> api.voiceSetSeatDisconnect(roomId, seatNo) }
}
