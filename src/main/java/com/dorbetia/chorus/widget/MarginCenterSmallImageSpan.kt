package com.dorbetia.chorus.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.live.text.style.AlignCenterImageSpan

/**
 * A small image centred on the text line with [marginStart] px before it and [marginEnd] px after
 * it, e.g. an avatar between two words.
 */
class MarginCenterSmallImageSpan(
    drawable: Drawable,
    private val marginStart: Int,
    private val marginEnd: Int,
) : AlignCenterImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return marginStart + super.getSize(paint, text, start, end, fm) + marginEnd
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
        super.draw(canvas, text, start, end, x + marginStart, top, y, bottom, paint)
    }
}
