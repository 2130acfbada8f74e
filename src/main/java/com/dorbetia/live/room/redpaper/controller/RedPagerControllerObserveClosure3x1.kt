/*
 * Passes each SendRedpaperEvent on to the controller's onRedpaperChange. It holds only that
 * controller reference and keeps no other state.
 */
package com.dorbetia.live.room.redpaper.controller

import com.dorbetia.live.room.redpaper.bean.SendRedpaperEvent

internal class RedPagerControllerObserveClosure3x1(
    private val controller: RedPagerController,
) : suspend (SendRedpaperEvent) -> Unit {
    override suspend fun invoke(event: SendRedpaperEvent) {
        controller.onRedpaperChange(event)
    }
}
