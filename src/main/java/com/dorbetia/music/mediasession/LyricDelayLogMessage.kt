/*
 * Builds a lazily evaluated log line for a lyric update, where delay is the next line's start
 * minus the current progress, so a start of 5000 at progress 4200 logs 800.
 */
package com.dorbetia.music.mediasession

import com.dorbetia.music.lyric.model.LineInfo

class LyricDelayLogMessage(private val line: LineInfo, private val next: LineInfo) : () -> String {
    override fun invoke(): String {
        return "updateLyric  $line ,mProgress = ${MusicMediaSessionManager.mProgress} , delay = ${next.start - MusicMediaSessionManager.mProgress}"
    }
}
