package com.dorbetia.music.lyric.model

data class LyricInfo(
    val lines: List<LineInfo>,
    val artist: String,
    val title: String,
    val album: String,
    val offset: Long
) {
    /**
     * A lyric counts as available only when it has at least one line.
     */
    fun isAvailable(): Boolean = lines.isNotEmpty()

    /**
     * Start time in ms of the first line, or null when the lyric has no lines.
     */
    val firstStartMs: Long?
        get() = lines.firstOrNull()?.start
}
