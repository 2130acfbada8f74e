/*
 * Coroutine body that emits a newly built SendRedpaperEvent into SendRedpaperEvent.flow each time
 * it runs.
 */
package com.dorbetia.live.room.redpaper.dialog

import com.dorbetia.live.room.redpaper.bean.SendRedpaperEvent

import kotlinx.coroutines.CoroutineScope

internal class SendRedpaperEventEmitter : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SendRedpaperEvent.flow.emit(SendRedpaperEvent())
}
