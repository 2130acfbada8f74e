/*
 * Lists the two lyric display modes, KTV and VIDEO.
 */
package com.dorbetia.music.lyric

/**
 * 歌词模式
 */
enum class LyricMode {
    KTV,
    VIDEO
}
