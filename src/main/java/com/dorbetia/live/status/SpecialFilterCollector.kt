/*
 * Forwards to the wrapped collector only seat-occupancy events whose room id equals the given
 * room's id; all others are dropped.
 */
package com.dorbetia.live.status

import com.dorbetia.live.status.bean.room.SeatOccupancyChangeEvent
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class SpecialFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val roomStatusAny: RoomStatusAny,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values of any other type throw ClassCastException here.
        value as SeatOccupancyChangeEvent
        //忽略非本房间事件
        if (value.roomId == roomStatusAny.roomId) {
            collector.emit(value)
        }
    }
}
