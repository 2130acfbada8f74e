/*
 * Builds a log line for a completed load only when the function is invoked.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.google.android.exoplayer2.source.MediaSourceEventListener

/**
 * @see BzAnalyticsListener.onLoadCompleted
 */
class LoadCompletedLog(
    private val loadEventInfo: com.google.android.exoplayer2.source.LoadEventInfo,
    private val mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData
): () -> String {

    /**
     * Both values go into the text through their toString output, not through JSON serialization.
     */
    override fun invoke(): String = "onLoadCompleted: loadEventInfo=$loadEventInfo, mediaLoadData=$mediaLoadData"
}
