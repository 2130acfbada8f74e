package com.dorbetia.live.base.utils.text

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws the text in typeface with the given Typeface style; a style the font lacks is faked
 * (bold stroke, skewed italic).
 */
open class TypefaceSpan(private val typeface: Typeface, private var textStyle: Int) : MetricAffectingSpan() {

    fun setStyle(style: Int) {
        textStyle = style
    }

    override fun updateDrawState(tp: TextPaint) {
        apply(tp)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        apply(textPaint)
    }

    private fun apply(paint: Paint) {
        val styled = Typeface.create(typeface, textStyle)
        val missing = textStyle and styled.style.inv()
        paint.isFakeBoldText = missing and Typeface.BOLD != 0
        paint.textSkewX = if (missing and Typeface.ITALIC != 0) -0.25f else 0f
        paint.typeface = styled
    }
}
