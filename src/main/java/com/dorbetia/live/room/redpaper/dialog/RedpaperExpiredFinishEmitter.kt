/*
 * Coroutine body that emits a RedpaperFinishEvent for the given red packet with code 2 into
 * RedpaperFinishEvent.flow. The gained emitter sends code 1 instead.
 */
package com.dorbetia.live.room.redpaper.dialog

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.room.redpaper.bean.RedpaperFinishEvent

import kotlinx.coroutines.CoroutineScope

internal class RedpaperExpiredFinishEmitter(private val redpacket: LiveRedpacketItem) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = RedpaperFinishEvent.flow.emit(
        RedpaperFinishEvent(redpacket, 2)
    )
}
