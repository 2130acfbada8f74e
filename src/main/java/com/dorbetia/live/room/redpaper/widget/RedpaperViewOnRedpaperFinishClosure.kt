/*
 * Builds a lazily evaluated text describing a red packet finish event when invoked.
 */
package com.dorbetia.live.room.redpaper.widget

import com.dorbetia.live.room.redpaper.bean.RedpaperFinishEvent

internal class RedpaperViewOnRedpaperFinishClosure(private val event: RedpaperFinishEvent): () -> String {
    override fun invoke(): String {
        // The event's own toString supplies the detail.
        return "onRedpaperFinish: event=$event"
    }
}
