/*
 * Keeps one RoomSnSync message and passes it to RoomStateManager.roomSyncSn when invoked later.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.bean.socket.RoomSnSync
import com.dorbetia.live.room.RoomStateManager

internal class RoomSnSyncAction(private val roomSyncSn: RoomSnSync) : Function0<Unit> {
    override fun invoke() {
        RoomStateManager.roomSyncSn(roomSyncSn)
    }
}
