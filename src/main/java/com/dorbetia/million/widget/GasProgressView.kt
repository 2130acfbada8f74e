/*
 * Draws a circular gauge behind the percentage text: a grey background arc of 280° starting at
 * 130°, then a progress arc from the same start, coloured by a sweep gradient. setProgress clamps
 * the value, updates the text and invalidates. onDraw lazily caches the arc rectangle and the
 * gradient. onSizeChanged, setStrokeWidth and setProgressColor discard those caches so they are
 * rebuilt on the next draw, and the text is drawn last, over the arcs.
 */
package com.dorbetia.million.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.TypedValue
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.widget.FontTextView

class GasProgressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : FontTextView(context, attributeSet, style) {

    /**
     * 背景颜色
     */
    private var bg_color = Color.parseColor("#262626")

    /**
     * 进度渐变的起始颜色
     */
    private val progressStartColor = Color.parseColor("#ffbd40")

    /**
     * 进度渐变的结束颜色
     */
    private val progressEndColor = Color.parseColor("#ff5800")

    /**
     * 当前进度
     */
    private var progress = 0

    /**
     * 画笔粗细
     */
    private var strokeWidth = 3.dp

    /**
     * 定义画笔
     */
    private val mPaint = Paint()

    /**
     * 渐变颜色: 从起始颜色到结束颜色渐变，
     * 圆弧之外的部分保持结束颜色
     */
    private val changeColor = IntArray(3)

    /**
     * 圆弧区域
     */
    private var rect: RectF? = null

    /**
     * 渐变渲染器
     */
    private var sweepGradient: Shader? = null

    init {
        mPaint.isAntiAlias = true
        changeColor[0] = progressStartColor
        changeColor[1] = progressEndColor
        changeColor[2] = progressEndColor
    }

    private fun resetPaint() {
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.strokeWidth = strokeWidth.toFloat()
    }

    /**
     * Drops the cached rectangle because the radius depends on stroke width; nothing is
     * invalidated, so the change appears on the next draw.
     */
    fun setStrokeWidth(mStrokeWidth: Int) {
        strokeWidth = mStrokeWidth
        mPaint.strokeWidth = mStrokeWidth.toFloat()
        rect = null
    }

    /**
     * 设置百分比
     */
    fun setProgress(mProgress: Int) {
        // Clamped to 0..100, e.g. -5 becomes 0 and 120 becomes 100.
        progress = when {
            mProgress < 0 -> 0
            mProgress > 100 -> 100
            else -> mProgress
        }.also {
            text = "${it}%"
            // Only 100 has three digits and gets the smaller 18sp text; every other value uses
            // 21sp.
            if (it == 100) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
            }
        }

        invalidate()
    }

    fun setProgressColor(startColor: Int, endColor: Int) {
        changeColor[0] = startColor
        changeColor[1] = endColor
        changeColor[2] = endColor
        // Forces the gradient to be rebuilt with the new colours on the next draw; no redraw is
        // requested here.
        sweepGradient = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sweepGradient = null
        rect = null
    }

    override fun onDraw(canvas: Canvas) {
        // The radius is half the smaller side minus a full stroke width, e.g. a 100x80 view with a
        // 6px stroke gives 40-6=34.
        val centerX = width / 2f
        val centerY = height / 2f

        //半径取宽高最小值
        val radius = width.coerceAtMost(height) / 2f - strokeWidth

        // The reset clears the shader left from the previous progress arc, so the background arc
        // is drawn in plain grey.
        resetPaint()

        //绘制背景灰色部分
        mPaint.style = Paint.Style.STROKE//设置画笔样式为空心
        mPaint.color = bg_color//设置画笔颜色

        if (rect == null) {
            rect = RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        }

        rect?.let {
            // 绘制背景圆弧
            canvas.drawArc(it, 130f, 280f, false, mPaint)
        }

        if (sweepGradient == null) {
            // Colour stops at 0, 7/9 and 1 of a full turn: 7/9 of 360° is 280°, so the colour runs
            // from start to end over the arc's span and holds the end colour for the other 80°.
            sweepGradient = SweepGradient(
                centerX,
                centerY,
                changeColor,
                floatArrayOf(
                    0f, 7f / 9f, 1f
                )
            ).also {
                val matrix = Matrix()
                // Rotating by 130° moves the gradient's zero angle onto the arc's start.
                matrix.setRotate(130f, centerX, centerY)
                it.setLocalMatrix(matrix)
            }
        }

        //绘制进度颜色部分
        mPaint.shader = sweepGradient

        // The sweep is progress/100 of 280°, e.g. progress 50 sweeps 140° from 130° and ends at
        // 270°, straight up.
        rect?.let {
            //根据进度画圆弧
            canvas.drawArc(it, 130f, progress * 280f / 100, false, mPaint)
        }
        super.onDraw(canvas)
    }

}
