/*
 * Builds a log line that pairs the media's height with the height of a given non-null video
 * Format.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.bean.MediaInfo

/**
 * [BzAnalyticsListener.checkVideoFormat]
 * 视频流宽高数据记录
 */
internal class VideoFormatHeightLog(
    private val mediaInfo: MediaInfo,
    private val videoFormat: Format,
) : () -> String? {
    override fun invoke(): String {
        // The Format is supplied at construction, unlike in CheckVideoFormatPlayerLog, so the
        // height is never read from a missing format.
        return "[${mediaInfo.type}]=${mediaInfo.height}, videoFormat.height=${videoFormat.height}"
    }
}
