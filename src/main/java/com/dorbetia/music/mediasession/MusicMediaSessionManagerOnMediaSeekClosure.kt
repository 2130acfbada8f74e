/*
 * Produces the log text for onMediaSeek from the progress captured at construction.
 */
package com.dorbetia.music.mediasession

class MusicMediaSessionManagerOnMediaSeekClosure(private val progress: Long) : () -> String {
    override fun invoke(): String {
        return "onMediaSeek progress = $progress"
    }
}
