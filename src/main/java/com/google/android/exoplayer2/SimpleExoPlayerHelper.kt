package com.google.android.exoplayer2

import com.google.android.exoplayer2.bean.MediaInfo
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer
import com.google.android.exoplayer2.video.MediaCodecVideoRendererHelper

/**
 * Reads the size of the video the player currently shows: from the video renderer's codec output
 * format when [getMediaInfo] is asked for the codec, else (or when the codec gives nothing) from
 * the player's videoFormat.
 */
class SimpleExoPlayerHelper(val player: SimpleExoPlayer) {

    fun getMediaInfo(mediaCodec: Boolean): MediaInfo? {
        if (mediaCodec) {
            for (i in 0 until player.rendererCount) {
                val renderer = player.getRenderer(i)
                if (renderer is MediaCodecVideoRenderer) {
                    MediaCodecVideoRendererHelper(renderer).getWidthHeight()?.let { return it }
                }
            }
        }
        val format = player.videoFormat ?: return null
        return MediaInfo(MediaInfo.Type.VideoFormat, format.width, format.height)
    }
}
