package com.dorbetia.live.room.redpaper.widget

import com.dorbetia.live.room.redpaper.bean.RedpaperFinishEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Throws IndexOutOfBoundsException if RedpaperView.redpacketList is empty when the timeout fires.
 */
internal class RedpaperViewStartRedpaperTimeOutTimeClosure : suspend (CoroutineScope) -> Unit {
    // Emits a finish event of type 6 for the first red packet
    override suspend fun invoke(scope: CoroutineScope) {
        RedpaperFinishEvent.flow.emit(RedpaperFinishEvent(RedpaperView.redpacketList[0], 6))
    }
}
