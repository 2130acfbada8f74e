/*
 * Holds the load event info of a canceled load and renders it as JSON text only when the function
 * is invoked.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.utils.disableHtmlGson
import com.google.android.exoplayer2.source.MediaSourceEventListener

/**
 * @see BzAnalyticsListener.onLoadCanceled
 */
class LoadCanceledLoadEventInfoJson(
    private val loadEventInfo: com.google.android.exoplayer2.source.LoadEventInfo
): () -> String {

    /**
     * An Observable throws RuntimeException before anything is returned. Otherwise the template
     * just wraps the disableHtmlGson.toJson result.
     */
    override fun invoke(): String = "${if ((loadEventInfo as Any) is io.reactivex.Observable<*>) throw RuntimeException("io.reactivex.Observable can not to json") else disableHtmlGson.toJson(loadEventInfo)}"
}
