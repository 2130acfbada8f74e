/*
 * Records a room's previous, current, vacated and newly taken seat IDs, broadcast to collectors
 * through one companion shared flow without replay.
 */
package com.dorbetia.live.status.bean.room

import kotlinx.coroutines.flow.MutableSharedFlow

data class SeatOccupancyChangeEvent(
    val roomId: Int,
    val lastSeatIds: Set<String>,
    val seatIds: Set<String>,
    val leaveSeatIds: Set<String>,
    val newSeatIds: Set<String>,
) {
    companion object {
        val flow: MutableSharedFlow<SeatOccupancyChangeEvent> = MutableSharedFlow()
    }
}
