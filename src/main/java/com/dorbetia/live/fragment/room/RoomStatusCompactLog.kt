/*
 * Writes two debug lines under one tag: the whole compact status, then its mode, play mode and
 * flag fields one by one.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.library.log.L
import com.dorbetia.live.status.bean.room.RoomStatusCompact

internal fun logRoomStatusCompact(compact: RoomStatusCompact) {
    L.d("RoomStatusController", "roomStatusCompactStateFlow.collectLatest: $compact")
    // Copied to locals only so the message below can interpolate them.
    val roomMode = compact.roomMode
    val playMode = compact.playMode
    val isLiveCall = compact.isLiveCall
    val isPK = compact.isPk
    val isParty = compact.isParty
    val isFilm = compact.isFilm
    val isSupportLand = compact.isSupportLand
    val isKtv = compact.isKtv
    val isCreatingRoom = compact.isCreatingRoom
    // Chinese labels mark the multi-person call, PK, party and KTV flags. Every field ends with a
    // comma, and the final empty string only closes the concatenation.
    L.d(
        "RoomStatusController",
        "roomStatusCompactStateFlow.collectLatest: " +
                "roomMode=$roomMode, " +
                "playMode=$playMode, " +
                "是否多人连线=$isLiveCall, " +
                "是否pk=$isPK, " +
                "是否聚会=$isParty, " +
                "isFilm=$isFilm, " +
                "isSupportLand=$isSupportLand, " +
                "是否ktv=$isKtv, " +
                "isCreatingRoom=$isCreatingRoom, " +
                ""
    )
}
