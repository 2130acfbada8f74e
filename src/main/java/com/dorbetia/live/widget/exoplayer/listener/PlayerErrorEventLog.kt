/*
 * Builds an onPlayerError log line lazily: the captured error and event time become text only when
 * invoke runs, with the event time serialized through disableHtmlGson.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.utils.disableHtmlGson
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.analytics.AnalyticsListener
import io.reactivex.Observable

internal class PlayerErrorEventLog(
    private val error: ExoPlaybackException?,
    private val eventTime: AnalyticsListener.EventTime?): () -> Any {
    override fun invoke(): Any {
        // A null eventTime passes this check and still goes to toJson, while an Observable throws
        // instead of being serialized.
        if ((eventTime as Any?) is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        return "onPlayerError: error=$error, eventTime=${disableHtmlGson.toJson(eventTime)}"
    }
}
