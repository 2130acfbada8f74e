/*
 * Builds a log line for a decoder input format change from the track type and the Format's string
 * form.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.google.android.exoplayer2.Format

/**
 * [BzAnalyticsListener.onDecoderInputFormatChanged]
 */
internal class DecoderInputFormatChangedLog(
    private val trackType: Int,
    private val format: Format
) : () -> Any {
    override fun invoke(): Any {
        // Format is rendered by its toString, not as JSON.
        return "onDecoderInputFormatChanged: trackType=${trackType}, format=$format"
    }
}
