/*
 * Draws an anti-aliased, round-capped ring whose stroke is a top-to-bottom linear gradient between
 * two colors.
 */
package com.lorrelix.social.xjfad.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

import com.dorbetia.android.utils.dpf

class GradientStrokeRingView : View {
    private val paint by lazy { Paint() }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    )

    init {
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.strokeWidth = 1.6.dpf
        paint.strokeCap = Paint.Cap.ROUND
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isInEditMode) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setColor(@ColorInt start: Int, @ColorInt end: Int) {
        // This is posted so that width and height are read after layout. The gradient runs along x
        // = width/2 from y = 0 to y = height, and CLAMP holds the end colors beyond it.
        post {
            paint.shader = LinearGradient(
                width / 2f, 0f,
                width / 2f, height.toFloat(),
                start,
                end,
                Shader.TileMode.CLAMP
            )
            postInvalidate()
        }
    }

    fun setStrokeWidth(width: Float) {
        // No redraw is requested here, so the new width shows on the next draw.
        paint.strokeWidth = width
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Center and radius both come from width. Subtracting half the stroke keeps the ring
        // inside the view: width 100 with stroke 4 gives radius 48, so the outer edge lands at 50.
        canvas.drawCircle(width / 2f, width / 2f, width / 2f - paint.strokeWidth / 2f, paint)
    }
}
