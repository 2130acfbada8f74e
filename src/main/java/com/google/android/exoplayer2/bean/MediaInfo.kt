/*
 * Holds a video width and height, tagged with the source that produced them.
 */
package com.google.android.exoplayer2.bean

data class MediaInfo(val type: Type, val width: Int, val height: Int) {
    enum class Type { VideoFormat, MediaCodec }
}
