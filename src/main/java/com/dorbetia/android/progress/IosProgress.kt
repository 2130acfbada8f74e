/*
 * Draws a ring of count radial line segments between innerRadius and outerRadius, shaded from
 * startColor to endColor, and makes the shading appear to spin by advancing step one slot at a
 * time. While the view is attached, progressRunnable reposts itself every cycleTime / count
 * milliseconds, and each tick sets step, whose setter invalidates. onDraw then rotates the whole
 * ring by step slots. Each styling property's setter also invalidates, and the init block applies
 * the XML attributes through those setters.
 */
package com.dorbetia.android.progress

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dorbetia.android.R
import com.dorbetia.android.utils.dpf

class IosProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint().apply {
        isDither = true
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        strokeCap = Paint.Cap.ROUND
    }

    var cap: Paint.Cap
        get() = paint.strokeCap
        set(value) {
            paint.strokeCap = value
            invalidate()
        }

    private var step: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var count: Int = 10
        set(value) {
            field = value
            invalidate()
        }
    var startColor: Int = Color.parseColor("#FFFFFFFF")
        set(value) {
            field = value
            invalidate()
        }
    var endColor: Int = Color.parseColor("#66FFFFFF")
        set(value) {
            field = value
            invalidate()
        }
    var innerRadius = 20.0.dpf
        set(value) {
            field = value
            invalidate()
        }
    var outerRadius = 40.0.dpf
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 视觉上的点距  注意，这里不是精确的指
     */
    var minGap = 6.dpf
        set(value) {
            field = value
            invalidate()
        }

    var cycleTime = 1000

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IosProgress)
        typedArray.run {
            count = getInt(R.styleable.IosProgress_indicatorCount, count)
            startColor = getColor(R.styleable.IosProgress_startColor, startColor)
            endColor = getColor(R.styleable.IosProgress_endColor, endColor)
            innerRadius = getDimension(R.styleable.IosProgress_innerRadius, innerRadius)
            outerRadius = getDimension(R.styleable.IosProgress_outerRadius, outerRadius)
            minGap = getDimension(R.styleable.IosProgress_minGap, minGap)
            cycleTime = getInt(R.styleable.IosProgress_android_duration, cycleTime)
            // An unset or unknown cap value keeps the current cap, which is ROUND from the paint
            // setup.
            cap = when (getInt(R.styleable.IosProgress_cap, -1)) {
                0 -> Paint.Cap.BUTT
                1 -> Paint.Cap.ROUND
                2 -> Paint.Cap.SQUARE
                else -> cap
            }
            recycle()
        }
    }

    private val argbEval = ArgbEvaluator()
    private val progressRunnable = object : Runnable {
        override fun run() {
            // Example: a cycleTime of 1000 and a count of 10 give a 100 ms tick, so the pattern
            // makes a full turn in 1000 ms; the division is integer, so 1000 / 3 yields 333.
            step = (step + 1) % count
            postDelayed(this, cycleTime / count.toLong())
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Ticking starts on attach and is removed on detach, so a detached view schedules no
        // further steps.
        post(progressRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(progressRunnable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val saveCount = canvas.save()
        // Moves the origin to the center of the area inside the padding, so the rotations below
        // pivot there.
        canvas.translate(
            (width - paddingLeft - paddingRight).toFloat() / 2f + paddingLeft,
            (height - paddingTop - paddingBottom).toFloat() / 2f + paddingTop
        )
        val circleCircle = innerRadius * Math.PI * 2.0
        // Line width is what remains of the inner circumference after count gaps, shared among
        // count lines; with innerRadius 20, count 10 and minGap 6 in the same units, (125.66 - 60)
        // / 10 ≈ 6.57. The visible gap widens toward outerRadius because the lines fan out.
        paint.strokeWidth = ((circleCircle - count * minGap) / count).toFloat()
        val sweepAngle = 360f / count
        // Rotating the whole ring by step slots moves the colour pattern instead of recolouring
        // individual lines.
        canvas.rotate(sweepAngle * step, 0f, 0f)
        for (i in 0 until count) {
            // Each line is rotated one more slot before it is drawn, so line i ends up at (i + 1 +
            // step) slots.
            canvas.rotate(sweepAngle)
            paint.color =
                argbEval.evaluate(i * 1f / count, startColor, endColor) as Int
            canvas.drawLine(innerRadius, 0f, outerRadius, 0f, paint)
        }
        // Restoring undoes the translate and all of the rotations before the next draw.
        canvas.restoreToCount(saveCount)
    }
}
