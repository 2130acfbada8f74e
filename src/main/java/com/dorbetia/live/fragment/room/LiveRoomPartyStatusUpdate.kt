/*
 * Logs a party update and refreshes the compact status in every mode; only in VIDEO or FILM does
 * it diff the seats against the last party seats.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.library.log.L
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.status.bean.room.RoomMode

internal fun AbsRoomStatusController.onLiveRoomPartyStatus(party: LiveRoomParty) {
    L.d("RoomStatusController") { "liveRoomParty: $party" }
    roomStatusAny.updateRoomStatusCompact("RoomStatusController-liveRoomPartyStatusFlow")
    if (roomMode in arrayOf(RoomMode.VIDEO, RoomMode.FILM)) {
        onPartySeats(lastPartySeats, party.seats, "liveRoomPartyStatusFlow")
        // Stored only in those modes, so after a mode switch the next diff compares against the
        // seats from before the switch.
        lastPartySeats = party.seats
    }
}
