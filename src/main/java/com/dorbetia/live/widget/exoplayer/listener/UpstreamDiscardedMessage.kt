/*
 * Formats discarded media load data into a log line through its toString, deferred until invoke;
 * unlike the Json variant it does not use disableHtmlGson.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.google.android.exoplayer2.source.MediaSourceEventListener

internal class UpstreamDiscardedMessage(
    private val mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData
): () -> Any {
    override fun invoke(): Any {
        return "onUpstreamDiscarded: mediaLoadData=$mediaLoadData"
    }
}
