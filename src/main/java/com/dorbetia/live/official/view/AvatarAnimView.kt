/*
 * Draws one stroked ring centred in the view, and its opacity pulses between full and none while
 * the view is attached to a window. Setting radius, strokeWidth or color triggers a redraw and,
 * when attached, restarts the pulse. Attaching starts the pulse and detaching cancels it. Nothing
 * is drawn or animated until all three values are non-zero.
 */
package com.dorbetia.live.official.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat

class AvatarAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var animator: ValueAnimator? = null
    private var isAttached = false
    private var paintAlpha = 1f
    private val paint = Paint()

    /**
     * Even when the value is unchanged, an attached view restarts its pulse from full opacity; the
     * same holds for strokeWidth and color.
     */
    var radius = 0
        set(value) {
            if (field != value) {
                field = value
                ViewCompat.postInvalidateOnAnimation(this)
            }
            if (isAttached) {
                startAnimator()
            }
        }
    var strokeWidth: Int = 0
        set(value) {
            if (field != value) {
                field = value
                ViewCompat.postInvalidateOnAnimation(this)
            }
            if (isAttached) {
                startAnimator()
            }
        }
    var color: Int = 0
        set(value) {
            if (field != value) {
                field = value
                ViewCompat.postInvalidateOnAnimation(this)
            }
            if (isAttached) {
                startAnimator()
            }
        }

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        if (!isAllValueSet()) {
            return
        }
        paint.color = color
        // The base alpha is 102 of 255, scaled by the pulse; for example, a paintAlpha of 0.5
        // gives 51.
        paint.alpha = (102 * paintAlpha).toInt()
        paint.strokeWidth = strokeWidth.toFloat()
        // The stroke is centred on the circle path, so adding half the width puts the inner edge
        // at radius; for example, radius 40 with stroke 4 is drawn at 42.
        val realRadius = radius + strokeWidth / 2f
        canvas.drawCircle(width / 2f, height / 2f, realRadius, paint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
        startAnimator()
    }


    override fun onDetachedFromWindow() {
        isAttached = false
        stopAnimator()
        super.onDetachedFromWindow()
    }

    private fun startAnimator() {
        // Cancelling first means only one animator drives paintAlpha at a time.
        stopAnimator()
        if (!isAllValueSet()) {
            return
        }
        paintAlpha = 1f
        animator = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                paintAlpha = it.animatedValue as Float
                ViewCompat.postInvalidateOnAnimation(this@AvatarAnimView)
            }
            duration = TIME_INTERVAL
            repeatCount = ValueAnimator.INFINITE
            // With INFINITE and REVERSE, the value runs from 1 to 0 and then from 0 to 1, each leg
            // taking 600 ms, so the ring fades out and back in.
            repeatMode = ValueAnimator.REVERSE
            start()
        }

    }

    private fun stopAnimator() {
        try {
            animator?.cancel()
            animator = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isAllValueSet(): Boolean {
        // A color of 0, which is fully transparent, also counts as unset.
        return radius != 0 && strokeWidth != 0 && color != 0
    }

    companion object {
        private const val TIME_INTERVAL = 600L
    }

}
