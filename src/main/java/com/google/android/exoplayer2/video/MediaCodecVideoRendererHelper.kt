/*
 * Derives the visible size of the decoded video from the renderer codec's current output format.
 * It uses the inclusive crop rectangle when all four crop keys are present, and the plain width
 * and height otherwise. Before reading anything, it checks by reflection that
 * MediaCodecVideoRenderer declares a KEY_CROP_LEFT field, and returns null if not. The codec comes
 * from the inherited reflective getCodec, so a null codec, an absent output format or a throwing
 * getInteger also ends in null.
 */
package com.google.android.exoplayer2.video

import android.annotation.SuppressLint
import android.media.MediaFormat
import com.dorbetia.library.log.L
import com.google.android.exoplayer2.bean.MediaInfo

class MediaCodecVideoRendererHelper(renderer: MediaCodecVideoRenderer) :
    MediaCodecRendererHelper(renderer) {

    companion object {
        private const val TAG = "MediaCodecVideoRendererHelper"

        const val KEY_CROP_LEFT = "crop-left"
        const val KEY_CROP_RIGHT = "crop-right"
        const val KEY_CROP_BOTTOM = "crop-bottom"
        const val KEY_CROP_TOP = "crop-top"
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun getWidthHeight(): MediaInfo? {
        // Only fields declared on MediaCodecVideoRenderer itself are scanned, not those of its
        // superclasses.
        var support = false
        run {
            // 判断是否含有代码
            val fields = MediaCodecVideoRenderer::class.java.declaredFields
            for (field in fields) {
                if (field.name == "KEY_CROP_LEFT") {
                    support = true
                    break
                }
            }
        }
        if (!support) return null

        var ret: MediaInfo? = null
        val codec = getCodec()
        val format = codec?.outputFormat
        if (format != null) {
            try {
                val hasCrop = (format.containsKey(KEY_CROP_RIGHT) && format.containsKey(KEY_CROP_LEFT) && format.containsKey(
                    KEY_CROP_BOTTOM
                )
                        && format.containsKey(KEY_CROP_TOP))
                // Crop bounds are inclusive, so crop-right 1919 and crop-left 0 give a width of
                // 1920; the height is worked out the same way from bottom and top.
                val width = if (hasCrop) (format.getInteger(KEY_CROP_RIGHT) - format.getInteger(
                    KEY_CROP_LEFT
                ) + 1)
                else format.getInteger(MediaFormat.KEY_WIDTH)
                val height = if (hasCrop) (format.getInteger(KEY_CROP_BOTTOM) - format.getInteger(
                    KEY_CROP_TOP
                ) + 1)
                else format.getInteger(MediaFormat.KEY_HEIGHT)
                // The uncropped values are read only for the debug log, yet if either key is
                // missing the throw skips setting ret and the method returns null.
                val width1 = format.getInteger(MediaFormat.KEY_WIDTH)
                val height1 = format.getInteger(MediaFormat.KEY_HEIGHT)
                L.d(TAG) { "getWidthHeight: width=$width, height=$height; width1=$width1, height1=$height1" }
                ret = MediaInfo(MediaInfo.Type.MediaCodec, width, height)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return ret
    }
}
