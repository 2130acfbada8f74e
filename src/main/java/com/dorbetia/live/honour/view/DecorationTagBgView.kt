/*
 * Draws a tag-shaped background whose right edge is straight and whose left edge has rounded top
 * and bottom corners plus an inward point at mid-height. onSizeChanged rebuilds the outline for
 * the new size and then refreshes the paint. setColors stores the fill colours and applies them at
 * once only when the view already has a size; otherwise the next onSizeChanged applies them. One
 * colour gives a solid fill, and two or more give a diagonal gradient.
 */
package com.dorbetia.live.honour.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import com.dorbetia.live.extension.dpf
import com.dorbetia.live.extension.getDpf

class DecorationTagBgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val path = Path()
    private val paint = Paint()
    /**
     * Null until setColors receives a non-empty array; it holds a copy, so later edits to the
     * caller's array have no effect.
     */
    private var colors: IntArray? = null

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        // Colour 0 is fully transparent, so nothing shows until colours are applied.
        paint.color = 0
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // With these values the corner curves meet the edges at x = 3 + 5 = 8 and the inward point
        // sits at x = 3 + 8 = 11, all in dpf units.
        val leftMarginWidth = 3.dpf
        val roundCornerRadius = 5.dpf
        val horizontalOffset = 8.dpf
        path.reset()
        //右上角开始
        path.moveTo(w.toFloat(), 0f)
        //右下角
        path.lineTo(w.toFloat(), h.toFloat())
        //左下角
        path.lineTo(leftMarginWidth + roundCornerRadius, h.toFloat())
        //左下贝塞尔
        path.quadTo(leftMarginWidth, height.toFloat(), leftMarginWidth + roundCornerRadius, height.toFloat() - roundCornerRadius)
        // Runs from the end of the bottom curve in to the point at half height, then back out to
        // the start of the top curve.
        path.lineTo(0f + leftMarginWidth + horizontalOffset, height.toFloat() / 2)
        path.lineTo(0f + leftMarginWidth + roundCornerRadius, roundCornerRadius)
        //左上贝塞尔
        path.quadTo(leftMarginWidth, 0f, leftMarginWidth + roundCornerRadius, 0f)
        path.close()
        //更新颜色
        updatePaint()
    }

    fun setColors(colors: IntArray) {
        // An empty array is ignored, so the previous colours stay.
        if (colors.isEmpty()) {
            return
        }
        this.colors = colors.copyOf()
        // The gradient spans the current width and height, so it cannot be built at size zero.
        if (width == 0 || height == 0) {
            //onSizeChanged时候会调用
            return
        } else {
            updatePaint()
        }
    }

    private fun updatePaint() {
        val colors = colors ?: return
        if (colors.isEmpty()) {
            return
        }
        if (colors.size == 1) {
            // The shader is cleared because a shader left on the paint would override the solid
            // colour.
            this.paint.shader = null
            this.paint.color = colors[0]
        } else {
            val magicLeftMargin = 3.dpf
            // Paint alpha also scales the shader, so it is reset to opaque in case a solid colour
            // with lower alpha was set earlier.
            this.paint.alpha = 0xFF
            // Diagonal from (3dpf, 0) to the bottom-right corner. Null positions spread the
            // colours evenly, and CLAMP repeats the end colours beyond the line.
            this.paint.shader = LinearGradient(
                    magicLeftMargin,
                    0f,
                    width.toFloat(),
                    height.toFloat(),
                    colors,
                    null,
                    Shader.TileMode.CLAMP
            )
        }
        ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.drawPath(path, paint)
    }
}
