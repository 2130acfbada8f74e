/*
 * Waits until the first lyric line's timestamp, then moves the lyric view one millisecond past it
 * so the timeline enters that line.
 */
package com.dorbetia.music.room

import com.dorbetia.library.log.L
import kotlinx.coroutines.delay

/**
 * 歌词开始前, 校准歌词
 * @param firstStartMs 第一句歌词的时间戳
 * @param positionMs 当前歌曲进度
 */
internal suspend fun AbsLyricViewController.calibrateLyric(firstStartMs: Long, positionMs: Long) {
    val delay = firstStartMs - positionMs
    if (delay <= 0L) return
    delay(delay.coerceAtLeast(0L))
    // Example: firstStartMs 5000 and positionMs 4300 give delay 700 and ts 5001.
    val ts = positionMs + delay + 1 //让时间线线进入下一句歌词
    L.d("LyricView") {
        "chorusProgressFlow: delay($delay) 触发下一句歌词, ts=$ts"
    }
    binding.lyricView.setCurrentTimeMillis(ts)
    binding.tvDebugProgress.text = ts.toString() //debug
}
