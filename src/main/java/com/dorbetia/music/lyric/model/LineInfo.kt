package com.dorbetia.music.lyric.model

/**
 * @property content 内容
 * @property start 开始时间ms
 * @property duration 持续时间
 */
data class LineInfo(
    val content: String,
    val start: Long,
    var duration: Long = 0
)
