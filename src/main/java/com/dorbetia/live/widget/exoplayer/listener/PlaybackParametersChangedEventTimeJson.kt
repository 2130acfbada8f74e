/*
 * Holds the event time of a playback-parameters change and converts it to JSON only when the
 * function is invoked.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.utils.disableHtmlGson
import com.google.android.exoplayer2.analytics.AnalyticsListener

/**
 * @see BzAnalyticsListener.onPlaybackParametersChanged
 */
class PlaybackParametersChangedEventTimeJson(
    private val eventTime: AnalyticsListener.EventTime?
): () -> String? {

    /**
     * A null event time returns null with no serialization. An Observable throws RuntimeException,
     * and anything else goes through disableHtmlGson.toJson.
     */
    override fun invoke(): String? = if(eventTime==null) null else if ((eventTime as Any) is io.reactivex.Observable<*>) throw RuntimeException("io.reactivex.Observable can not to json") else disableHtmlGson.toJson(eventTime)
}
