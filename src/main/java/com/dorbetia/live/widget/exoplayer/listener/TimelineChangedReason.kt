/*
 * Formats the timeline change reason, as its raw Int, on demand.
 */
package com.dorbetia.live.widget.exoplayer.listener

internal class TimelineChangedReason(private val reason: Int): () -> Any {
    override fun invoke(): Any {
        return "onTimelineChanged: reason=${reason}"
    }
}
