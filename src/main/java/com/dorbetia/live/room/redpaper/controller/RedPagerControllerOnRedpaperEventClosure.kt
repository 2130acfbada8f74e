/*
 * Builds a text line on each call that names onRedpaperEvent and shows the captured event's string
 * form.
 */
package com.dorbetia.live.room.redpaper.controller

import com.dorbetia.live.room.redpaper.bean.RedpaperEvent

internal class RedPagerControllerOnRedpaperEventClosure(
    private val event: RedpaperEvent,
) : Function0<String> {
    override fun invoke(): String {
        return "onRedpaperEvent: event=$event"
    }
}
