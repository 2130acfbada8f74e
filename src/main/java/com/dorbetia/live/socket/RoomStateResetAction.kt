/*
 * Keeps one RoomStateReset message and passes it to RoomStateManager.resetSn when invoked later.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.bean.socket.RoomStateReset
import com.dorbetia.live.room.RoomStateManager

internal class RoomStateResetAction(private val roomStateReset: RoomStateReset) : Function0<Unit> {
    override fun invoke() {
        RoomStateManager.resetSn(roomStateReset)
    }
}
