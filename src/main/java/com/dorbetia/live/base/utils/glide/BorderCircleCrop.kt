package com.dorbetia.live.base.utils.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Circle crop with a ring of borderColor, borderWidth pixels wide, drawn inside the circle.
 */
class BorderCircleCrop(private val borderColor: Int, private val borderWidth: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        val canvas = Canvas(circle)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = borderColor
            strokeWidth = borderWidth
        }
        val radius = minOf(circle.width, circle.height) / 2f - borderWidth / 2f
        canvas.drawCircle(circle.width / 2f, circle.height / 2f, radius, paint)
        return circle
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID-$borderColor-$borderWidth".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        return other is BorderCircleCrop && other.borderColor == borderColor && other.borderWidth == borderWidth
    }

    override fun hashCode(): Int = (ID.hashCode() * 31 + borderColor) * 31 + borderWidth.hashCode()

    companion object {
        private const val ID = "com.dorbetia.live.base.utils.glide.BorderCircleCrop"
    }
}
