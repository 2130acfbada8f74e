/*
 * Orders KTV seats by startAt, ascending. Each element is cast to LiveRoomAudioKtvSeat, so other
 * types throw ClassCastException.
 */
package com.dorbetia.live.bean

import java.util.Comparator

class LiveRoomAudioKtvSeatStartAtComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val seat1 = o1 as LiveRoomAudioKtvSeat
        val seat2 = o2 as LiveRoomAudioKtvSeat
        return compareValues(seat1.startAt, seat2.startAt)
    }

}
