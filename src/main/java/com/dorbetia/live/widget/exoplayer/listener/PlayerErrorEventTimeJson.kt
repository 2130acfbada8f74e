/*
 * Lazily serializes the event time of a player error to JSON with disableHtmlGson when invoke is
 * called.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.utils.disableHtmlGson
import com.google.android.exoplayer2.analytics.AnalyticsListener
import io.reactivex.Observable

internal class PlayerErrorEventTimeJson(private val eventTime: AnalyticsListener.EventTime?): () -> String? {
    override fun invoke(): String? {
        // A null eventTime yields null without touching the serializer, and an Observable value
        // throws a RuntimeException.
        return eventTime?.let {
            if ((it as Any) is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            disableHtmlGson.toJson(it)
        }
    }
}
