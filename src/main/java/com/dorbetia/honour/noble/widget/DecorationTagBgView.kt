/*
 * Draws a tag background shape. Its right edge is straight, and its left edge has rounded corners
 * and an inward notch at mid-height. The shape is filled with one solid colour or a diagonal
 * gradient. The outline is rebuilt in onSizeChanged. setColors only repaints once the view has a
 * size, and otherwise leaves the first paint update to onSizeChanged.
 */
package com.dorbetia.honour.noble.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import com.dorbetia.android.utils.dpf

/**
 * 标签背景
 */
class DecorationTagBgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val path = Path()
    private val paint = Paint()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shape starts 3dp in from the left, leaving that strip empty. Corners bend with 5dp
        // quadratic curves, and the notch tip sits 8dp past the margin at half the height.
        val shadowMargin = 3.dpf
        val radius = 5.dpf
        path.reset()
        path.moveTo(w.toFloat(), 0f)
        path.lineTo(w.toFloat(), h.toFloat())
        path.lineTo(shadowMargin + radius, h.toFloat())
        path.quadTo(shadowMargin, height.toFloat(), shadowMargin + radius, height - radius)
        path.lineTo(shadowMargin + 8.dpf, height / 2f)
        path.lineTo(shadowMargin + radius, radius)
        path.quadTo(shadowMargin, 0f, shadowMargin + radius, 0f)
        path.close()
        updatePaint()
    }

    private var colors: IntArray? = null

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        // The paint stays transparent until setColors supplies colours, so nothing is visible
        // before then.
        paint.color = Color.TRANSPARENT
    }

    fun setColors(colors: IntArray) {
        if (colors.isEmpty()) return
        // The array is copied, so later changes to the caller's array do not alter the fill.
        this.colors = colors.clone()
        if (width != 0 && height != 0) {
            updatePaint()
        }
    }

    private fun updatePaint() {
        val myColors = colors ?: return
        if (myColors.isEmpty()) return
        if (myColors.size == 1) {
            paint.shader = null
            paint.color = myColors[0]
        } else {
            val shadowMargin = 3.dpf
            // Alpha is reset to opaque because the initial transparent colour left it at 0, which
            // would also hide the gradient.
            paint.alpha = 255
            // The gradient runs from the top-left of the shape, just past the margin, to the
            // bottom-right corner. Colours are spread evenly because positions is null.
            paint.shader = LinearGradient(
                shadowMargin, 0f, width.toFloat(), height.toFloat(),
                myColors, null, Shader.TileMode.CLAMP
            )
        }
        ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }
}
