/*
 * Asks the voice API to move from currentSeatNo to seatNo and returns its result unchanged.
 */
package com.dorbetia.live.seat

import com.dorbetia.network.api.VoiceApi

suspend fun changeSeatFromVoice(api: VoiceApi, currentSeatNo: Int, roomId: Int, seatNo: Int) = api.voiceChangeSeat(currentSeatNo, roomId, seatNo)
