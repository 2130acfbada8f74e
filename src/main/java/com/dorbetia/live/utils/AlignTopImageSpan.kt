package com.dorbetia.live.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.view.View

/**
 * An image span whose top lines up with the top of the text (its ascent) instead of the
 * baseline, followed by [marginEnd] pixels of space on its end side: the right in a
 * left-to-right layout, the left when [layoutDirection] is View.LAYOUT_DIRECTION_RTL.
 */
open class AlignTopImageSpan(
    drawable: Drawable,
    private val marginEnd: Int = 0,
    private val layoutDirection: Int = View.LAYOUT_DIRECTION_LTR
) : ImageSpan(drawable) {

    constructor(context: Context, bitmap: Bitmap, marginEnd: Int = 0, layoutDirection: Int = View.LAYOUT_DIRECTION_LTR) :
            this(android.graphics.drawable.BitmapDrawable(context.resources, bitmap).apply {
                setBounds(0, 0, bitmap.width, bitmap.height)
            }, marginEnd, layoutDirection)

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val textFm = paint.fontMetricsInt
            fm.ascent = textFm.ascent
            fm.top = textFm.top
            // A picture taller than the text grows the line downwards, its top stays on the text's.
            fm.descent = maxOf(textFm.descent, textFm.ascent + rect.height())
            fm.bottom = maxOf(textFm.bottom, fm.descent)
        }
        return rect.right + marginEnd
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
        val d = drawable
        canvas.save()
        val transX = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) x + marginEnd else x
        val transY = y + paint.fontMetricsInt.ascent
        canvas.translate(transX, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
