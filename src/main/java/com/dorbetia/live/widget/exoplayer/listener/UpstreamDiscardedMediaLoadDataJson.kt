/*
 * Serializes discarded media load data to JSON with disableHtmlGson when invoked, holding the data
 * until then.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.utils.disableHtmlGson
import com.google.android.exoplayer2.source.MediaSourceEventListener
import io.reactivex.Observable

internal class UpstreamDiscardedMediaLoadDataJson(
    private val mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData
): () -> String {
    override fun invoke(): String {
        // mediaLoadData has a non-null type, so unlike the event-time suppliers this returns a
        // String unless the Observable guard throws.
        if ((mediaLoadData as Any) is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        return disableHtmlGson.toJson(mediaLoadData)
    }
}
