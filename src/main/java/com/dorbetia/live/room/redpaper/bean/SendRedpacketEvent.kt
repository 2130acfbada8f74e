/*
 * Field-free event broadcast on one companion MutableSharedFlow that neither replays nor buffers.
 */
package com.dorbetia.live.room.redpaper.bean

import kotlinx.coroutines.flow.MutableSharedFlow

@Suppress("UnusedFlow")
class SendRedpacketEvent {
    companion object {
        val flow = MutableSharedFlow<SendRedpacketEvent>()
    }
}
