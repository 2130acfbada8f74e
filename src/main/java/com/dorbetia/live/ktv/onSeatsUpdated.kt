/*
 * Maps each seat to display data and passes the list on; a null list is ignored.
 */
package com.dorbetia.live.ktv

import com.dorbetia.live.bean.LiveRoomAudioKtvSeat
import com.dorbetia.live.ktv.bean.toSeatInfo

fun SeatManager.onSeatsUpdated(list: List<LiveRoomAudioKtvSeat>?) {
    list ?: return
    updateSeatInfo(list.map { it.toSeatInfo() })
}
