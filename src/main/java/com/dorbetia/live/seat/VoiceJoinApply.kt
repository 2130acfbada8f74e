/*
 * Applies for a voice room seat, forwarding the room and seat numbers unchanged.
 */
package com.dorbetia.live.seat

import com.dorbetia.network.api.VoiceApi

suspend fun VoiceApi.joinApply(roomId: Int, seatNo: Int) = voiceJoinApply(roomId, seatNo)
