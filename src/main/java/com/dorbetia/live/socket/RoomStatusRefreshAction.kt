/*
 * Captures sn, roomId and a RoomStatus, then forwards them to RoomStateManager.refreshRoomState
 * when invoked, letting the refresh run later.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.bean.propertymap.RoomStatus
import com.dorbetia.live.room.RoomStateManager

internal class RoomStatusRefreshAction(
    private val sn: Int, private val roomId: Int, private val roomStatus: RoomStatus
) : Function0<Unit> {
    override fun invoke() {
        RoomStateManager.refreshRoomState(
            sn = sn,
            roomId = roomId,
            roomStatus = roomStatus
        )
    }
}
