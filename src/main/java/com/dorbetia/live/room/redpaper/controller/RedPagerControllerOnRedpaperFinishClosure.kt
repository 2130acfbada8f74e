/*
 * Builds a text line that names onRedpaperFinish and shows the captured finish event's string
 * form. It keeps no other state.
 */
package com.dorbetia.live.room.redpaper.controller

import com.dorbetia.live.room.redpaper.bean.RedpaperFinishEvent

internal class RedPagerControllerOnRedpaperFinishClosure(
    private val event: RedpaperFinishEvent,
) : Function0<String> {
    override fun invoke(): String {
        return "onRedpaperFinish: event=$event"
    }
}
