/*
 * Produces the log text for updateMediameta, showing the lyric line it was given, which may be
 * null.
 */
package com.dorbetia.music.mediasession

import com.dorbetia.music.lyric.model.LineInfo

class MusicMediaSessionManagerUpdateMediametaClosure(private val lineInfo: LineInfo?) : () -> String {
    override fun invoke(): String {
        return "updateMediameta lineInfo = $lineInfo"
    }
}
