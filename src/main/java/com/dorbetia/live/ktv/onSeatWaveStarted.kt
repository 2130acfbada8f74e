/*
 * Starts a wave for the seat's account id and ignores the float; no account gives an empty uid.
 */
package com.dorbetia.live.ktv

import com.dorbetia.live.bean.LiveRoomAudioKtvSeat
import com.dorbetia.live.ktv.bean.SeatWave

fun SeatManager.onSeatWaveStarted(pair: Pair<LiveRoomAudioKtvSeat, Float>) {
    val uid = pair.first.account?.id ?: ""
    updateSeatWave(SeatWave(uid, true))
}
