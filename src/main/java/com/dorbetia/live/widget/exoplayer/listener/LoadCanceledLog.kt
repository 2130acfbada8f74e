/*
 * Builds a one-line log message for a canceled load. Each time the function is invoked, it
 * serializes both the load event info and the media load data to JSON.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.utils.disableHtmlGson
import com.google.android.exoplayer2.source.MediaSourceEventListener

/**
 * @see BzAnalyticsListener.onLoadCanceled
 */
class LoadCanceledLog(
    private val loadEventInfo: com.google.android.exoplayer2.source.LoadEventInfo,
    private val mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData
): () -> String {

    /**
     * Each value is checked on its own, and an Observable in either slot throws RuntimeException.
     * The template runs left to right, so the load info is serialized before the media data.
     */
    override fun invoke(): String = "onLoadCanceled: loadEventInfo=${if ((loadEventInfo as Any) is io.reactivex.Observable<*>) throw RuntimeException("io.reactivex.Observable can not to json") else disableHtmlGson.toJson(loadEventInfo)}, mediaLoadData=${if ((mediaLoadData as Any) is io.reactivex.Observable<*>) throw RuntimeException("io.reactivex.Observable can not to json") else disableHtmlGson.toJson(mediaLoadData)}"
}
