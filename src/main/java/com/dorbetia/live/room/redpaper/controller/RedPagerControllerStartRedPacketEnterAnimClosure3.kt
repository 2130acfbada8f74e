/*
 * Each call runs the controller's updateRedpaperView and returns Unit.
 */
package com.dorbetia.live.room.redpaper.controller

internal class RedPagerControllerStartRedPacketEnterAnimClosure3(
    val controller: RedPagerController,
) : Function0<Unit> {
    override fun invoke() {
        controller.updateRedpaperView()
    }
}
