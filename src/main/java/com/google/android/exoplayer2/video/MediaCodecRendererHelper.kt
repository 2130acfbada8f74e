/*
 * Reads the private codec field of a MediaCodecRenderer by reflection, and returns null after
 * printing the stack trace whenever the lookup or read throws.
 */
package com.google.android.exoplayer2.video

import android.media.MediaCodec
import com.blankj.utilcode.util.ReflectUtils
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer

open class MediaCodecRendererHelper(val renderer: MediaCodecRenderer) {

    fun getCodec(): MediaCodec? {
        try {
            return ReflectUtils.reflect(renderer).field("codec").get<MediaCodec?>()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }
}
