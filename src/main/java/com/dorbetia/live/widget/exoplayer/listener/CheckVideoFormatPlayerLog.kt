/*
 * Builds a log line that pairs a media height with the height of the player's current video
 * format, read when invoke runs.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.bean.MediaInfo

/**
 * 播放器当前视频格式高度记录
 */
internal class CheckVideoFormatPlayerLog(
    private val mediaInfo: MediaInfo,
    private val player: SimpleExoPlayer
) : () -> Any {
    override fun invoke(): Any {
        // videoFormat is nullable, so when there is no current format the text shows height=null.
        return "checkVideoFormat: [${mediaInfo.type}].height=${mediaInfo.height}" +
                ", videoFormat.height=${player.videoFormat?.height}"
    }
}
