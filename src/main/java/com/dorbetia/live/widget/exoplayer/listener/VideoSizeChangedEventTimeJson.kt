/*
 * Lazily serializes the event time of a video size change to JSON, with disableHtmlGson doing the
 * conversion inside invoke.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.utils.disableHtmlGson
import com.google.android.exoplayer2.analytics.AnalyticsListener
import io.reactivex.Observable

internal class VideoSizeChangedEventTimeJson(
    private val eventTime: AnalyticsListener.EventTime?
): () -> String? {
    override fun invoke(): String? {
        // Returns null when eventTime is null, and throws on an Observable before anything is
        // serialized.
        return eventTime?.let {
            if ((it as Any) is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            disableHtmlGson.toJson(it)
        }
    }
}
