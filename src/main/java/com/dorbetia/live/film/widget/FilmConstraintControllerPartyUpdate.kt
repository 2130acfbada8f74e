package com.dorbetia.live.film.widget

import com.dorbetia.library.log.L
import com.dorbetia.live.fragment.room.binding
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.status.bean.room.RoomMode

// Forwards party updates to the film mic layout, only while the room is in film mode.
internal fun FilmConstraintController.updatePartyIfFilmMode(party: LiveRoomParty) {
    val roomMode = roomStatusCompact.roomMode
    // Updates arriving in any other mode are dropped here, not held, so nothing replays them when
    // film mode starts.
    if (roomMode == RoomMode.FILM) {
        L.d("FilmConstraintController", "liveRoomPartyStatusFlow: roomMode=$roomMode")
        binding.filmMicLayout.updateLiveRoomParty(roomId, party)
    }
}
