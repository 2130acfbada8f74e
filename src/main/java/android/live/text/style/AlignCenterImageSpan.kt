package android.live.text.style

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * ImageSpan drawn centred on the text line instead of on the baseline. Its size is the drawable's
 * bounds (the Bitmap constructor uses the bitmap's size); a line too low for the image is made as
 * high as the image, split evenly above and below the text.
 */
open class AlignCenterImageSpan : ImageSpan {
    constructor(drawable: Drawable) : super(drawable)

    constructor(context: Context, bitmap: Bitmap) : super(context, bitmap)

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            val imageHeight = rect.height()
            if (imageHeight > fontHeight) {
                val centerY = fontFm.ascent + fontHeight / 2
                fm.ascent = centerY - imageHeight / 2
                fm.descent = centerY + imageHeight / 2
                fm.top = fm.ascent
                fm.bottom = fm.descent
            } else {
                fm.ascent = fontFm.ascent
                fm.descent = fontFm.descent
                fm.top = fontFm.top
                fm.bottom = fontFm.bottom
            }
        }
        return rect.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable
        val fm = paint.fontMetricsInt
        // y is the baseline; the text's centre sits halfway between ascent and descent.
        val transY = y + (fm.descent + fm.ascent) / 2 - drawable.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
