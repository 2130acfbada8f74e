/*
 * Contract for components whose setup and teardown follow a room join and quit.
 */
package com.dorbetia.live.room.lifecycle

import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.network.api.RtcInfo

interface ILiveRoomLifecycle {
    suspend fun joinRoom(room: Room, rtcInfo: RtcInfo)

    fun quitRoom(room: Room)
}
