/*
 * Draws a toggle as a pill-shaped track with a white round knob, and on click slides the knob and
 * blends the track color between the two states. A click first asks the optional intercept
 * listener; if it does not block, doAnim flips the state at once, animates for 200 ms, and reports
 * the new state to the check listener when the animation ends. A blocking interceptor receives the
 * switch as a Continuation and may call resume later to run the same toggle. setCheck changes
 * state without animating or notifying.
 */
package com.dorbetia.live.base.design.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.design.getMainColor
import com.dorbetia.resource.R
import kotlin.math.min

/**
 * 开关控件
 */
class LiveSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): View(context, attrs), Continuation {

    private val defaultWidth = 44.dp
    private val defaultHeight = 27.dp

    private val gap = 2.dp

    private val paint = Paint()

    private val sizeRectF = RectF()

    private val uncheckColor = Color.parseColor("#ffe6e6e6")
    /**
     * A value set through setCheckColor is only used from the next snap or animation, because
     * curColor is not recomputed there.
     */
    private var checkColor = getMainColor()

    private var leftCx = 0f
    private var rightCx = 0f

    private var curCx = 0f
    private var curColor: Int = 0

    fun setCheckColor(checkColor: Int) {
        this.checkColor = checkColor
    }

    var onCheckListener: OnCheckListener? = null

    //切换时即将执行，拦截点击事件，需要拦截则返回 true
    var onInterceptListener: OnInterceptListener? = null
    private var isCheck = false
    private var isDoingAnim = false
    private var isDetach = false

    private var isRtl = true

    init {
        val icLiveAvatar = R.drawable.ic_live_avatar
        paint.isAntiAlias = true
        paint.isDither = true
        setOnClickListener {
            // The toggle runs when there is no interceptor or when it returns false; a result of
            // true leaves the state unchanged.
            if (onInterceptListener?.onIntercept(this@LiveSwitch)?.not() != false) {
                doAnim()
            }
        }
    }

    private fun doAnim() {
        if (isDoingAnim || isDetach || visibility != VISIBLE) {
            //正在执行动画 或者 已经在 onDetachedFromWindow() 中或者 View 不可见
            return
        }
        // The state flips before the animation starts, so isChecked already reports the new value
        // while the knob is still moving.
        val isCheck = !isCheck
        this.isCheck = isCheck
        val finalCx = curCx
        // With isRtl true, which is the default, a checked switch puts the knob on the left; with
        // isRtl false, it goes on the right.
        val targetCx = if ((isRtl && isCheck) || (!isRtl && !isCheck)) {
            leftCx
        } else {
            rightCx
        }
        // The positions are equal, for example, before layout, when every center is still 0; in
        // that case nothing animates and the check listener is not called.
        if (finalCx == targetCx) {
            //已是最终位置了
            ViewCompat.postInvalidateOnAnimation(this)
            return
        }
        val beginColor: Int
        val endColor: Int
        if (!isCheck) {
            beginColor = checkColor
            endColor = uncheckColor
        } else {
            endColor = checkColor
            beginColor = uncheckColor
        }
        isDoingAnim = true
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            curCx = finalCx + (targetCx - finalCx) * value
            curColor = ColorUtils.blendARGB(beginColor, endColor, value)
            ViewCompat.postInvalidateOnAnimation(this)
        }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // This reads the field rather than a captured value, so it reports the state the
                // switch holds when the animation finishes.
                onCheckListener?.onChecked(this@LiveSwitch, this@LiveSwitch.isCheck)
                isDoingAnim = false
                this@LiveSwitch.valueAnimator = null
            }
        })
        valueAnimator.duration = 200
        valueAnimator.start()
        this.valueAnimator = valueAnimator
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getSpecSize(widthMeasureSpec, defaultWidth)
        val height = getSpecSize(heightMeasureSpec, defaultHeight)
        setMeasuredDimension(width, height)
    }

    /**
     * EXACTLY uses the given size, AT_MOST caps the default by it, and UNSPECIFIED uses the
     * default; with wrap_content, 100 px available and an 88 px default, the result is 88 px.
     */
    private fun getSpecSize(measureSpec: Int, defaultSize: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.EXACTLY ->  size
            MeasureSpec.AT_MOST -> min(defaultSize, size)
            else -> defaultSize
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        sizeRectF.left = left
        sizeRectF.right = right
        sizeRectF.top = top
        sizeRectF.bottom = bottom
        // With a 54 px height, no padding and a 4 px gap, the knob radius is 23 and leftCx is 27;
        // an 88 px width gives rightCx 61.
        val radius = (heightNoPadding - gap * 2) / 2f
        leftCx = paddingLeft + gap + radius
        rightCx = width - paddingRight - gap - radius
        updateCurCx()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isDetach = false
    }

    override fun onDetachedFromWindow() {
        isDetach = true
        // Ending a running animation first jumps it to its final values and runs onAnimationEnd,
        // so the check listener still hears about a toggle started before detaching.
        if (valueAnimator?.isRunning == true) {
            valueAnimator?.end()
        }
        cancelAnimator()
        super.onDetachedFromWindow()
    }

    private fun cancelAnimator() {
        valueAnimator?.cancel()
        valueAnimator = null
        isDoingAnim = false
    }

    private var valueAnimator: ValueAnimator? = null

    private fun updateCurCx() {
        curCx = if ((isRtl && isCheck) || (!isRtl && !isCheck)) {
            leftCx
        } else {
            rightCx
        }
        curColor = if (isCheck) {
            checkColor
        } else {
            uncheckColor
        }
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = curColor
        // A corner radius of half the padded height makes the track ends semicircles; the knob is
        // centered vertically in the padded area.
        canvas.drawRoundRect(sizeRectF, heightNoPadding / 2f, heightNoPadding / 2f, paint)
        paint.color = Color.WHITE
        val cradius = (heightNoPadding - (gap * 2)) / 2f
        val cy = heightNoPadding / 2f + paddingTop
        canvas.drawCircle(curCx, cy, cradius, paint)
    }

    fun setRlt(isRtl: Boolean) {
        if (isDoingAnim) {
            return
        }
        this.isRtl = isRtl
        updateCurCx()
        ViewCompat.postInvalidateOnAnimation(this)
    }

    fun setCheck(isCheck: Boolean) {
        if (this.isCheck != isCheck) {
            // Listeners are removed first because cancelling still calls onAnimationEnd, which
            // would notify onCheckListener; setting the current value again does nothing, so a
            // running animation continues.
            valueAnimator?.removeAllListeners()
            cancelAnimator()
            this.isCheck = isCheck
            updateCurCx()
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    val isChecked: Boolean
        get() = isCheck

    fun interface OnCheckListener {
        fun onChecked(view: View, isCheck: Boolean)
    }

    interface OnInterceptListener {
        /**
         * Returning true blocks the toggle; the switch is passed in, and calling resume on it
         * performs the toggle later.
         */
        fun onIntercept(continuation: Continuation): Boolean
    }

    private val widthNoPadding: Int
        get() = width - paddingLeft - paddingRight

    private val heightNoPadding: Int
        get() = height - paddingTop - paddingBottom

    /**
     * The same guards as a click apply, so this does nothing while the knob is animating, or while
     * the switch is detached or not visible.
     */
    override fun resume() {
        doAnim()
    }
}
