/*
 * Produces the log text for onPlayOrPause, reporting the isPlaying flag captured at construction.
 */
package com.dorbetia.music.mediasession

class MusicMediaSessionManagerOnPlayOrPauseClosure(private val isPlaying: Boolean) : () -> String {
    override fun invoke(): String {
        return "onPlayOrPause isPlaying = $isPlaying"
    }
}
