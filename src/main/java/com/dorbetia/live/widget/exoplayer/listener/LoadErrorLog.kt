/*
 * Builds a log line for a failed load from the load info, media data, error, canceled flag and
 * event time. The line is formatted only when the function is invoked.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.utils.disableHtmlGson
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.MediaSourceEventListener
import java.io.IOException

/**
 * @see BzAnalyticsListener.onLoadError
 */
class LoadErrorLog(
    private val loadEventInfo: com.google.android.exoplayer2.source.LoadEventInfo,
    private val mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData,
    private val error: IOException?,
    private val wasCanceled: Boolean,
    private val eventTime: AnalyticsListener.EventTime?
): () -> String {

    /**
     * Only eventTime is JSON-encoded, while the other values use toString, so a null error prints
     * as the text null. Unlike the EventTimeJson classes, this passes a null eventTime straight to
     * toJson.
     */
    override fun invoke(): String = "onLoadError: loadEventInfo=$loadEventInfo, mediaLoadData=$mediaLoadData, error=$error, wasCanceled=$wasCanceled, eventTime=${if ((eventTime as Any?) is io.reactivex.Observable<*>) throw RuntimeException("io.reactivex.Observable can not to json") else disableHtmlGson.toJson(eventTime)}"
}
