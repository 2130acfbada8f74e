package com.dorbetia.live.base.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * A light image that sweeps from left to right across the view again and again, clipped to a
 * rounded rectangle; laid over a button to give it a scanning shine.
 */
class ScanningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var light: Drawable? = null
    private val radii = FloatArray(8)
    private val clipPath = Path()
    private val rect = RectF()
    private var progress = 0f
    private var animator: ValueAnimator? = null

    /**
     * Corner radii in px, clockwise from the top left.
     */
    fun setRadius(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
        listOf(topLeft, topRight, bottomRight, bottomLeft).forEachIndexed { i, r ->
            radii[i * 2] = r.toFloat()
            radii[i * 2 + 1] = r.toFloat()
        }
        invalidate()
    }

    fun setLightImage(@DrawableRes resId: Int) {
        light = ContextCompat.getDrawable(context, resId)
        invalidate()
    }

    fun start() {
        if (animator?.isRunning == true) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        progress = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val d = light ?: return
        if (animator == null || width == 0 || height == 0) return
        // The light keeps its aspect ratio at the view's height and travels from fully left of
        // the view to fully right of it.
        val lightWidth = if (d.intrinsicHeight > 0) d.intrinsicWidth * height / d.intrinsicHeight else height
        val left = (-lightWidth + (width + lightWidth) * progress).toInt()
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)
        d.setBounds(left, 0, left + lightWidth, height)
        d.draw(canvas)
        canvas.restore()
    }
}
