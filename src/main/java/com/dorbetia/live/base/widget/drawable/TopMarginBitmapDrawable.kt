/*
 * Draws a bitmap scaled to a fixed width with its aspect ratio kept, shifted down by a top margin
 * and with empty space left below. The bounds cover the width by the scaled height plus both
 * margins. When the "Drawable" dev flag is set, it also fills the whole bounds with a translucent
 * tint and logs the source and destination rectangles.
 */
package com.dorbetia.live.base.widget.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.getScreenWidth

/**
 * 图片按照比例缩放, 宽为[width], 高为[width]/原始宽度*原始高度
 * 上方留有[topMargin], 下方留有[bottomMargin]的空间
 * @param bitmap 图片资源
 * @param width 按照此宽度等比例缩放
 * @param topMargin 上方留出的空间
 * @param bottomMargin 下方留出的空间
 */
class TopMarginBitmapDrawable(
    val bitmap: Bitmap,
    val width: Int,
    var topMargin: Int,
    var bottomMargin: Int = 0
): Drawable() {

    /**
     * Keeps the aspect ratio, e.g. a 200x100 bitmap at width 300 gives 300/200*100 = 150; the
     * result is truncated toward zero.
     */
    private val height = (width.toFloat() / bitmap.width * bitmap.height).toInt()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        invalidateBounds()
    }

    /**
     * Must be called again after changing topMargin or bottomMargin, because those fields only
     * affect the bounds here; with the example above and margins 20 and 10, the bounds become
     * 0,0,300,180.
     */
    fun invalidateBounds() {
        bounds = Rect(0, 0, width, height + topMargin + bottomMargin)
    }

    override fun draw(canvas: Canvas) {
        val isDev = DevConstants.containsDevFlag("Drawable")
        if (isDev) {
            paint.color = Color.parseColor("#40FBD786")
            canvas.drawRect(bounds, paint)
        }
        val srcRect = Rect(0, 0, bitmap.width, bitmap.height)
        val dstRect = Rect(0, 0, width, height)
        // Moves the image down by topMargin, so the bottomMargin space stays empty below it.
        dstRect.offset(0, topMargin)
        if (isDev) {
            L.d(TAG) {
                "draw: bounds=$bounds, bitmap.width=${bitmap.width}, bitmap.height=${bitmap.height}, " +
                    "srcRect=$srcRect, dstRect=$dstRect, " +
                    "screenWidth=${getScreenWidth()}"
            }
            // The debug fill color has a low alpha that drawBitmap would apply to the image, so an
            // opaque color is set before drawing.
            paint.color = Color.BLACK
        }
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    companion object {
        private const val TAG = "TopMarginBitmapDrawable"
    }
}
