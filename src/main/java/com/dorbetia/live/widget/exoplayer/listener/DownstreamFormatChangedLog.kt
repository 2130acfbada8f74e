/*
 * Builds a log line for a downstream format change from MediaLoadData's string form.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.google.android.exoplayer2.source.MediaSourceEventListener

internal class DownstreamFormatChangedLog(
    private val mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData
) : () -> Any? {
    /**
     * Declared to return non-null Any, which narrows the Any? of the function type.
     */
    override fun invoke(): Any {
        return "onDownstreamFormatChanged: mediaLoadData=$mediaLoadData"
    }
}
