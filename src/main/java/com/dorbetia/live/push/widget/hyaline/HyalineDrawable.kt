/*
 * Draws a wrapped drawable with a transparent hole where srcPath lies: the wrapped drawable is
 * painted into an offscreen layer, the path area is erased with a CLEAR paint, and the layer is
 * then composited back. Alpha and color filter go to the wrapped drawable; with none set, they do
 * nothing.
 */
package com.dorbetia.live.push.widget.hyaline

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable

class HyalineDrawable() : Drawable() {
    private var wrapped: Drawable? = null
    /**
     * Starts as a non-empty rectangle, so a hole is cut even before setSrcPath replaces it.
     */
    private var srcPath: Path? = Path().apply {
        addRect(100f,100f,200f,200f, Path.Direction.CW)
    }
    private val srcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xffffffff.toInt()
    }

    constructor(drawabe: Drawable) : this() {
        wrapped = drawabe
    }

    override fun draw(canvas: Canvas) {
        wrapped?.bounds = bounds
        if (srcPath == null || srcPath!!.isEmpty) {
            wrapped?.draw(canvas)
            return
        }
        // Draw the wrapped drawable on a layer, then clear the area covered by srcPath
        val count = canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), srcPaint, Canvas.ALL_SAVE_FLAG)
        wrapped?.draw(canvas)
        srcPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawPath(srcPath!!, srcPaint)
        // Resetting keeps CLEAR off srcPaint, which is also the layer paint handed to saveLayer on
        // the next draw.
        srcPaint.xfermode = null
        canvas.restoreToCount(count)
    }

    override fun setAlpha(alpha: Int) {
        wrapped?.alpha = alpha
    }

    override fun getOpacity(): Int {
        return wrapped?.opacity ?: PixelFormat.UNKNOWN
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        wrapped?.colorFilter = colorFilter
    }

    fun setSrcPath(srcPath: Path?) {
        this.srcPath = srcPath!!
    }
}
