/*
 * Formats whether shuffle mode is now enabled into a log line on demand.
 */
package com.dorbetia.live.widget.exoplayer.listener

internal class ShuffleModeChangedEnabled(private val shuffleModeEnabled: Boolean): () -> Any {
    override fun invoke(): Any {
        return "onShuffleModeChanged: shuffleModeEnabled=$shuffleModeEnabled"
    }
}
