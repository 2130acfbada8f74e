/*
 * Builds a track log line lazily from an event's debugLog and the time until the next post.
 */
package com.dorbetia.live.base.sa

import com.dorbetia.live.bean.event.EventItem

/**
 * 打印：track: [事件的 debugLog], nextPostOffset=[下次上报还剩多久]秒
 */
internal class TrackLogMessage(private val event: EventItem) : () -> String {
    /**
     * nextPostOffset is divided by 1000 to print seconds, matching the 秒 suffix.
     */
    override fun invoke() =
        "track: [${event.debugLog}], nextPostOffset=${LiveEventUtils.nextPostOffset / 1000}秒"
}
