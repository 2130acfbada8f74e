/*
 * Emits a seat's volume only when both the seat mic and the member mic are open.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.propertymap.LiveRoomPartySeat

private suspend fun ChatRoomStatusViewModel.emitSoundLevel(seat: LiveRoomPartySeat, volume: Float) {
    if (seat.isSeatOpenMic && seat.isMemberOpenMic) {
        soundLeveFlow.emit(Pair(seat, volume))
    }
}
