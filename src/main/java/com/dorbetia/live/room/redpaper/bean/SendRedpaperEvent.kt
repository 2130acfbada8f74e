/*
 * Carries no data: emitting an instance on the shared flow is the whole signal to collectors.
 */
package com.dorbetia.live.room.redpaper.bean

import kotlinx.coroutines.flow.MutableSharedFlow

class SendRedpaperEvent{
    companion object{
        val flow = MutableSharedFlow<SendRedpaperEvent>()
    }
}
