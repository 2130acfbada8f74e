/*
 * Forwards seat button and pop-up events to the party or film tracking helpers, depending on the
 * current room's mode. Each call looks up the room id, room mode and play mode at call time, so
 * events follow whatever room is current. Most methods track only in film mode or party play mode,
 * while apply clicks pick a helper by room mode alone.
 */
package com.dorbetia.live.seat

import com.dorbetia.film.utils.FilmSaUtils
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.party.PartyTrackUtils
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomPlayMode

object SeatTrackUtils {
    /**
     * Getters rather than stored values, so every access re-reads the current room.
     */
    private val roomId get() = LiveRoomManager.roomId
    private val roomMode get() = RoomStatusAny.of(roomId).roomStatusCompact.roomMode
    private val playMode get() = RoomStatusAny.of(roomId).roomStatusCompact.playMode

    private fun isFilmOrParty(): Boolean {
        return roomMode == RoomMode.FILM
                || playMode == RoomPlayMode.PARTY
    }

    fun trackInviteBtnClick(status: String, from: String, result: String) {
        if (isFilmOrParty()) PartyTrackUtils.trackInviteBtnClick(status, from, result)
    }

    fun trackMicrophoneBtnClick(status: String, from: String, result: String) {
        if (isFilmOrParty()) PartyTrackUtils.trackMicrophoneBtnClick(status, from, result)
    }

    fun trackInvitePopUpBtnClick(type: String, result: String) {
        if (isFilmOrParty()) PartyTrackUtils.trackLineModeClick(type, result)
    }

    fun trackApplyBtnClick(status: String, from: String, result: String) {
        // FILM goes to the film helper, which takes result before from. VIDEO goes to the party
        // helper. Any other mode tracks nothing.
        when (roomMode) {
            RoomMode.FILM -> FilmSaUtils.trackFilmModeApplyBtnClick(status, result, from)
            RoomMode.VIDEO -> PartyTrackUtils.trackApplyBtnClick(status, from, result)
            else -> {}
        }
    }

    fun trackBtnClickAction(isAccept: Boolean, from: String, result: String?) {
        if (isFilmOrParty()) {
            if (isAccept) {
                // A null result is sent as an empty string.
                PartyTrackUtils.trackAcceptBtnClick(from, result ?: "")
            } else {
                PartyTrackUtils.trackRefuseBtnClick(from)
            }
        }
    }

    fun trackInvitePopUpShow() {
        if (isFilmOrParty()) {
            PartyTrackUtils.trackInvitePopUpShow()
        }
    }
}
