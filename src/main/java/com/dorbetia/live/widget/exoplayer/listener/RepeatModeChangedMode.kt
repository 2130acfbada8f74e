/*
 * Formats the new repeat mode, as its raw Int, when invoked.
 */
package com.dorbetia.live.widget.exoplayer.listener

internal class RepeatModeChangedMode(private val repeatMode: Int): () -> Any {
    override fun invoke(): Any {
        return "onRepeatModeChanged: repeatMode=$repeatMode"
    }
}
