package com.dorbetia.music.drainage

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.dorbetia.base.utils.GlobalDirectionUtil

/**
 * Pill-shaped background of the folded drainage bar. It is drawn over a part of the view's width
 * anchored at the end side: [setShrinkRect] sets it to its shrunk size (a circle as high as the
 * view), [expandAnimator] widens it to the whole view and [shrinkAnimator] narrows it back.
 */
class MusicShrinkBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#80000000")
    }
    private val rect = RectF()

    /**
     * 0 is the shrunk size, 1 the whole width.
     */
    private var expandFraction = 1f
        set(value) {
            field = value
            invalidate()
        }

    fun setShrinkRect() {
        expandFraction = 0f
    }

    fun expandAnimator(): Animator = fractionAnimator(expandFraction, 1f)

    fun shrinkAnimator(): Animator = fractionAnimator(expandFraction, 0f)

    private fun fractionAnimator(from: Float, to: Float): Animator {
        return ValueAnimator.ofFloat(from, to).apply {
            duration = ANIM_DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener { expandFraction = it.animatedValue as Float }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        val w = width.toFloat()
        if (h <= 0f || w <= 0f) return
        val minWidth = minOf(h, w)
        val drawWidth = minWidth + (w - minWidth) * expandFraction
        if (GlobalDirectionUtil.isRtl()) {
            rect.set(0f, 0f, drawWidth, h)
        } else {
            rect.set(w - drawWidth, 0f, w, h)
        }
        canvas.drawRoundRect(rect, h / 2, h / 2, paint)
    }

    companion object {
        private const val ANIM_DURATION = 300L
    }
}
