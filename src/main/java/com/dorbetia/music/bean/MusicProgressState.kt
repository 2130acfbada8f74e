package com.dorbetia.music.bean

/**
 * 音乐播放进度
 *
 * @param positionMs 播放进度(ms)
 * @param duration 总时长
 */
data class MusicProgressState(
    val menu: MusicMenu,
    val audioId: Int,
    val positionMs: Long = -1L,
    val duration: Long = -1L
)
