/*
 * Keeps the invite list in step with seat changes: any departure reloads the whole list, otherwise
 * newly seated ids are removed locally.
 */
package com.dorbetia.live.party.dialog

import com.dorbetia.library.log.L
import com.dorbetia.live.status.bean.room.SeatOccupancyChangeEvent

/**
 * 上麦下麦的监听
 */
fun PartyCanInviteListDialog.onSeatOccupancyChanged(event: SeatOccupancyChangeEvent) {
    // When one event has both departures and new seats, only the reload runs.
    if (event.leaveSeatIds.isNotEmpty()) { // 有人下座
        L.d(TAG) {
            "onPartySeats: [$tag] 有人下座 -> request"
        }
        request()
    } else if (event.newSeatIds.isNotEmpty()) { // 有人上座
        val newSeatIds = event.newSeatIds
        L.d(TAG) {
            "onPartySeats: [$tag] 有人上座 -> remove($newSeatIds)"
        }
        newSeatIds.forEach { seatId ->
            adapter.remove(seatId)
        }
        checkEmptyList()
    }
}
