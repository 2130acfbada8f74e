/*
 * Passes each RedpaperFinishEvent on to the controller's onRedpaperFinish. It holds only that
 * controller reference and keeps no other state.
 */
package com.dorbetia.live.room.redpaper.controller

import com.dorbetia.live.room.redpaper.bean.RedpaperFinishEvent

internal class RedPagerControllerObserveClosure4x1(
    private val controller: RedPagerController,
) : suspend (RedpaperFinishEvent) -> Unit {
    override suspend fun invoke(event: RedpaperFinishEvent) {
        controller.onRedpaperFinish(event)
    }
}
