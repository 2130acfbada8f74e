package com.dorbetia.live.room.redpaper.widget

import com.dorbetia.live.room.redpaper.bean.RedpaperFinishEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Same emission as the other timeout closure; throws if RedpaperView.redpacketList is empty.
 */
internal class RedpaperViewStartRedpaperTimeOutTimeClosure2x1 : suspend (CoroutineScope) -> Unit {
    // Emits a finish event of type 6 for the first red packet
    override suspend fun invoke(scope: CoroutineScope) {
        RedpaperFinishEvent.flow.emit(RedpaperFinishEvent(RedpaperView.redpacketList[0], 6))
    }
}
