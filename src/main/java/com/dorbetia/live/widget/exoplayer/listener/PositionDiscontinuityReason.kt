/*
 * Formats the discontinuity reason, as its raw Int, into a log line on demand.
 */
package com.dorbetia.live.widget.exoplayer.listener

internal class PositionDiscontinuityReason(private val reason: Int): () -> Any {
    override fun invoke(): Any {
        return "onPositionDiscontinuity: reason=$reason"
    }
}
