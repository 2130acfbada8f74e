/*
 * Forwards each RedpaperEvent it receives to the controller's onRedpaperEvent. It holds only that
 * controller reference and keeps no state of its own.
 */
package com.dorbetia.live.room.redpaper.controller

import com.dorbetia.live.room.redpaper.bean.RedpaperEvent

internal class RedPagerControllerObserveClosure2x1(
    private val controller: RedPagerController,
) : suspend (RedpaperEvent) -> Unit {
    override suspend fun invoke(event: RedpaperEvent) {
        controller.onRedpaperEvent(event)
    }
}
