/*
 * In KTV mode only, turns the chorus status into seats, diffs their account ids against the
 * previous seats, then stores the new seats.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.bean.KTVChorusServerStatus
import com.dorbetia.live.status.bean.room.RoomMode

internal fun AbsRoomStatusController.onKtvChorusStatus(status: KTVChorusServerStatus) {
    if (roomMode == RoomMode.KTV) {
        val newKtvSeats = status.toSeatList()
        // Seats without an account are skipped, so empty seats never appear among the ids.
        val oldUserIds = lastKtvSeats.mapNotNull { it.account?.id }
        val newUserIds = newKtvSeats.mapNotNull { it.account?.id }
        onSeatIds(oldUserIds, newUserIds, "ktvChorusStatusFlow")
        lastKtvSeats = newKtvSeats
    }
}
