/*
 * Emits a new SendRedpacketEvent into SendRedpacketEvent.flow; it must be called from a coroutine.
 */
package com.dorbetia.live.room.redpaper.dialog

import com.dorbetia.live.room.redpaper.bean.SendRedpacketEvent

suspend fun emitSendRedpacketEvent() {
    SendRedpacketEvent.flow.emit(SendRedpacketEvent())
}
