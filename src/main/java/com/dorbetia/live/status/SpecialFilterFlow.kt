/*
 * Restricts an upstream seat-occupancy flow to one room: each collect wraps the downstream
 * collector in a SpecialFilterCollector, which compares every event's room id with the room's id
 * at that moment.
 */
package com.dorbetia.live.status

import com.dorbetia.live.status.bean.room.SeatOccupancyChangeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialFilterFlow(
    private val upstream: Flow<SeatOccupancyChangeEvent>,
    private val roomStatusAny: RoomStatusAny
) : Flow<SeatOccupancyChangeEvent> {
    override suspend fun collect(collector: FlowCollector<SeatOccupancyChangeEvent>) {
        upstream.collect(
            SpecialFilterCollector(
                collector = collector,
                roomStatusAny = roomStatusAny
            )
        )
    }
}
