package com.lorrelix.social.xjfad.widgets

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs the image: it is scaled down by scale, then box-blurred three times (close to a Gaussian
 * blur) with the given radius in pixels of the scaled image.
 */
class GlideBlurTransformation(private val scale: Int, private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val factor = scale.coerceAtLeast(1)
        val width = (toTransform.width / factor).coerceAtLeast(1)
        val height = (toTransform.height / factor).coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(toTransform, width, height, true)
        val pixels = IntArray(width * height)
        scaled.getPixels(pixels, 0, width, 0, 0, width, height)
        if (radius > 0) {
            val buffer = IntArray(pixels.size)
            repeat(3) {
                boxBlur(pixels, buffer, width, height, radius, horizontal = true)
                boxBlur(buffer, pixels, width, height, radius, horizontal = false)
            }
        }
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        if (scaled !== toTransform) {
            scaled.recycle()
        }
        return result
    }

    /**
     * Each output pixel is the mean of the 2 * r + 1 pixels around it along one axis; the edges
     * repeat the border pixel.
     */
    private fun boxBlur(src: IntArray, dst: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val window = 2 * r + 1
        for (line in 0 until lines) {
            fun at(i: Int): Int {
                val p = i.coerceIn(0, length - 1)
                return if (horizontal) line * width + p else p * width + line
            }
            var a = 0
            var red = 0
            var green = 0
            var blue = 0
            for (i in -r..r) {
                val c = src[at(i)]
                a += c ushr 24
                red += (c shr 16) and 0xff
                green += (c shr 8) and 0xff
                blue += c and 0xff
            }
            for (i in 0 until length) {
                dst[at(i)] = ((a / window) shl 24) or ((red / window) shl 16) or ((green / window) shl 8) or (blue / window)
                val out = src[at(i - r)]
                val add = src[at(i + r + 1)]
                a += (add ushr 24) - (out ushr 24)
                red += ((add shr 16) and 0xff) - ((out shr 16) and 0xff)
                green += ((add shr 8) and 0xff) - ((out shr 8) and 0xff)
                blue += (add and 0xff) - (out and 0xff)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$scale-$radius".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is GlideBlurTransformation && other.scale == scale && other.radius == radius

    override fun hashCode(): Int = ID.hashCode() * 31 + scale * 1000 + radius

    companion object {
        private const val ID = "com.lorrelix.social.xjfad.widgets.GlideBlurTransformation"
    }
}
