/*
 * Draws a row of circular dots and highlights one, either with a linear gradient from colorArray
 * or with a solid selectColor. count sets the width and the number of dots, and index sets which
 * dot is highlighted. The gradient shader is rebuilt to sit over the selected dot's slot, and in
 * RTL that slot is mirrored. Setting selectColor drops the gradient, and setting colorArray
 * rebuilds it.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import com.dorbetia.android.utils.dp

/**
 * 圆形指示器
 */
class CircleIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context,
    attrs, defStyleAttr) {

    /**
     * 指示器总数
     */
    var count: Int = 0
        set(value) {
            // When count shrinks below the current index, index goes back to 0 through its own
            // setter, which rebuilds the shader and redraws.
            if (field != value) {
                field = value
                if (index >= value) {
                    index = 0
                }
                if (shader != null) {
                    caculateShader("count setter")
                }
                requestLayout()
            }
        }

    /**
     * 当前选中指示器索引
     */
    var index: Int = 0
        set(value) {
            // Out-of-range values are ignored, so count must be set before index; e.g. with count
            // still 0, setting index = 2 has no effect.
            if (field == value || value >= count || value < 0) {
                return
            }
            field = value
            if (shader != null) {
                caculateShader("index setter")
            }
            ViewCompat.postInvalidateOnAnimation(this)
        }

    /**
     * 当前选中指示器颜色, 设置后清除渐变
     */
    var selectColor = 0
        set(value) {
            // Clearing the shader switches the indicator to solid-color mode; only the colorArray
            // setter brings the gradient back.
            field = value
            shader = null
            ViewCompat.postInvalidateOnAnimation(this)
        }

    /**
     * 未选中指示器颜色
     */
    var normalColor = Color.parseColor("#ff313244")
        set(value) {
            if (field == value) {
                return
            }
            field = value
            ViewCompat.postInvalidateOnAnimation(this)
        }

    /**
     * 指示器半径
     */
    var indicatorRadius = 2.dp
        set(value) {
            if (field == value) {
                return
            }
            field = value
            requestLayout()
        }

    /**
     * 单个指示器margin
     */
    var indicatorMargin = 4.dp
        set(value) {
            if (field == value) {
                return
            }
            field = value
            requestLayout()
        }

    var colorArray = intArrayOf(Color.parseColor("#fff773d5"), Color.parseColor("#ff726cff"))
        set(value) {
            field = value
            // selectColor's setter nulls the shader, so the shader has to be rebuilt after it, not
            // before.
            selectColor = 0
            caculateShader("colorArray setter")
            requestLayout()
        }

    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
    }
    /**
     * A null shader means the selected dot is drawn with selectColor.
     */
    private var shader: Shader? = null

    init {
        // The indicator starts in gradient mode using the default colorArray.
        caculateShader("init")
    }

    private fun caculateShader(from: String) {
        // For example, with a radius of 4px, a margin of 8px and slot 2, start = 2 * 16 = 32. The
        // gradient then runs from (40, 0) to (32, 8) and mirrors beyond those points.
        val slot = if (layoutDirection == LAYOUT_DIRECTION_RTL) count - 1 - index else index
        val start = slot * (indicatorRadius * 2 + indicatorMargin)
        shader = LinearGradient(
            (start + indicatorRadius * 2f),
            0f,
            start.toFloat(),
            (indicatorRadius * 2).toFloat(),
            colorArray,
            null,
            Shader.TileMode.MIRROR
        )
    }

    private fun isCurrent(i: Int): Boolean {
        // Dots are always drawn left to right by i, so in RTL the selected index sits at position
        // count-1-index; e.g. with count 5 and index 1, i = 3.
        return if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            (count - 1 - i) == index
        } else {
            i == index
        }
    }

    /**
     * A change of direction moves the selected slot, so the gradient has to follow it.
     */
    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        if (shader != null) {
            caculateShader("onRtlPropertiesChanged")
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val radius = indicatorRadius
        val count = count
        // The size ignores the measure specs. For example, 3 dots with a radius of 4px and a
        // margin of 8px give 24 + 16 = 40px by 8px; a zero width or radius falls back to the
        // default measurement.
        val width = if (count == 0) 0 else radius * 2 * count + indicatorMargin * (count - 1)
        if (width == 0 || radius == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        setMeasuredDimension(width, radius * 2)
    }

    override fun onDraw(canvas: Canvas) {
        if (count == 0) {
            return
        }
        var cx: Int
        val size = count
        for (i in 0 until size) {
            // cx is the left edge of dot i; the circle's center is one radius to the right of it.
            cx = (indicatorRadius * 2 + indicatorMargin) * i
            if (isCurrent(i)) {
                // The paint is shared by all dots, so the shader is cleared again for every dot
                // that is not selected.
                if (shader != null) {
                    paint.shader = shader
                } else {
                    paint.color = selectColor
                    paint.shader = null
                }
            } else {
                paint.color = normalColor
                paint.shader = null
            }
            canvas.drawCircle(
                cx + indicatorRadius.toFloat(),
                indicatorRadius.toFloat(),
                indicatorRadius.toFloat(),
                paint
            )
        }
    }

    companion object {
        const val TAG = "CircleIndicator"
    }
}
