/*
 * Builds an onPlayerStateChanged log line lazily from the captured playWhenReady flag, the
 * playback state number and the event time, which is serialized with disableHtmlGson.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.utils.disableHtmlGson
import com.google.android.exoplayer2.analytics.AnalyticsListener
import io.reactivex.Observable

internal class PlayerStateChangedLog(
    private val playWhenReady: Boolean,
    private val playbackState: Int,
    private val eventTime: AnalyticsListener.EventTime?
): () -> Any {
    override fun invoke(): Any {
        // Unlike the EventTimeJson suppliers, a null eventTime is not short-circuited here and is
        // passed straight to toJson.
        if ((eventTime as Any?) is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        // playbackState appears as its raw Int, not as a name.
        return "onPlayerStateChanged: " +
                "playWhenReady=$playWhenReady, " +
                "playbackState=${playbackState}, " +
                "eventTime=${disableHtmlGson.toJson(eventTime)}"
    }
}
