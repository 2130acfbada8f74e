/*
 * Draws a toggle switch: a pill-shaped track whose color blends between grey and the check color,
 * with a white thumb moving between two centers. A click first asks the optional intercept
 * listener. With no listener, or when it returns false, doAnim flips isChecked and animates the
 * thumb and color for 200 ms, then notifies onCheckListener. An intercepting listener receives
 * this view and can call resume later to run the same flip. setCheck changes state instantly
 * without notifying. The thumb centers are valid only after onSizeChanged has run.
 */
package com.lorrelix.social.xjfad.ui.view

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
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lorrelix.social.GlobalRtlSupportUtil
import com.lorrelix.social.base.ext.dp2px
import com.lorrelix.social.base.ext.getColor
import com.lorrelix.social.base.ext.getDp
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.log.AppLog
import kotlin.math.min

class LiveSwitch : View, Continuation {

    interface OnCheckListener {
        fun onChecked(view: View, isCheck: Boolean)
    }

    interface OnInterceptListener {
        fun onIntercept(continuation: Continuation): Boolean
    }

    private val defaultWidth = getDp(44)
    private val defaultHeight = getDp(27)
    private val gap = dp2px(2)

    /**
     * leftCx and rightCx are the thumb centers at each end, set in onSizeChanged. curCx is the
     * drawn center, moved by the animator.
     */
    private var leftCx: Float = 0f
    private var rightCx: Float = 0f
    private var curCx: Float = 0f
    private var curColor: Int = 0

    var isChecked = false
        private set

    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
    }

    /**
     * While this is true, doAnim refuses a new flip and setRlt is ignored.
     */
    @Volatile
    private var isDoingAnim = false

    var onCheckListener: OnCheckListener? = null

    var onInterceptListener: OnInterceptListener? = null

    private val uncheckColor = Color.parseColor("#ffe6e6e6")

    private var checkColor = getColor(R.color.social_colorAccent)

    fun setCheckColor(@ColorInt color: Int) {
        checkColor = color
    }

    private fun doAnim() {
        AppLog.d("LiveSwitch", "anim: $isDoingAnim")
        // A flip is dropped entirely while animating, detached or not visible, and isChecked stays
        // unchanged.
        if (isDoingAnim) {
            return
        }
        if (isDetach) {
            return
        }
        if (visibility != VISIBLE) {
            return
        }

        // The state flips before the animation starts, but onCheckListener hears of it only when
        // the animation ends.
        isChecked = !isChecked
        val check = isChecked
        val sCx = curCx

        // With isRtl true, checked rests on the left. With isRtl false, checked rests on the
        // right, and unchecked on the left.
        val eCx = if (isRtl && check || !isRtl && !isChecked) {
            leftCx
        } else {
            rightCx
        }
        // If the thumb is already at the target, for example before layout when both centers are
        // 0, the code only redraws. No animation runs and the listener is not called.
        if (sCx == eCx) {
            ViewCompat.postInvalidateOnAnimation(this)
            return
        }

        val sColor: Int
        val eColor: Int
        if (isChecked) {
            sColor = uncheckColor
            eColor = checkColor
        } else {
            sColor = checkColor
            eColor = uncheckColor
        }
        isDoingAnim = true
        val tempSCx = sCx
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { anim ->
                val value = anim.animatedValue as Float
                // Linear interpolation. With sCx 20, eCx 60 and value 0.5, curCx is 40.
                curCx = tempSCx + (eCx - tempSCx) * value
                curColor = ColorUtils.blendARGB(sColor, eColor, value)
                postInvalidateOnAnimation()
            }
            addListener(object : AnimatorListenerAdapter() {
                // ValueAnimator also calls this after cancel() or end(). That is why setCheck
                // removes listeners before cancelling.
                override fun onAnimationEnd(animation: Animator) {
                    onCheckListener?.onChecked(this@LiveSwitch, isChecked)
                    isDoingAnim = false
                    this@LiveSwitch.valueAnimator = null
                }
            })
            duration = 200
        }
        valueAnimator.start()
        this.valueAnimator = valueAnimator
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOnClickListener {
            // The tracking call runs whether or not the flip is intercepted.
            if (onInterceptListener == null || onInterceptListener?.onIntercept(this@LiveSwitch) == false) {
                doAnim()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Under a left-to-right layout the whole view is mirrored horizontally.
        if (GlobalRtlSupportUtil.isLTR()) {
            scaleX = -1f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = getSpecSize(widthMeasureSpec, defaultWidth)
        val h = getSpecSize(heightMeasureSpec, defaultHeight)

        setMeasuredDimension(w, h)
    }

    /**
     * UNSPECIFIED keeps the default. AT_MOST caps the default at the available size, so a default
     * of 44 with 30 available gives 30. EXACTLY takes the given size.
     */
    private fun getSpecSize(measureSpec: Int, defaultSize: Int): Int {
        var result = defaultSize
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        when (specMode) {
            MeasureSpec.UNSPECIFIED -> {

            }
            MeasureSpec.AT_MOST -> {
                result = min(defaultSize, specSize)
            }
            MeasureSpec.EXACTLY -> {
                result = specSize
            }
        }
        return result
    }

    private val sizeRectF = RectF()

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

        // The thumb radius leaves a gap on each side. With an inner height of 54 and a gap of 4, r
        // is 23, and leftCx is paddingLeft + 27.
        val r = (heightNoPadding - gap * 2) / 2f
        leftCx = paddingLeft + gap + r
        rightCx = width - paddingRight - gap - r

        updateCurCx()
    }

    private fun updateCurCx() {
        curCx = if (isRtl && isChecked || !isRtl && !isChecked) {
            leftCx
        } else {
            rightCx
        }
        curColor = if (isChecked) {
                checkColor
            } else {
                uncheckColor
            }
    }

    private var isDetach = false

    private var valueAnimator: ValueAnimator? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isDetach = false
    }

    override fun onDetachedFromWindow() {
        isDetach = true
        // end() jumps to the final value and fires onAnimationEnd, so the listener gets the final
        // state. cancelAnimator then drops the reference.
        valueAnimator?.end()
        cancelAnimator()
        super.onDetachedFromWindow()
    }

    private fun cancelAnimator() {
        valueAnimator?.cancel()
        valueAnimator = null
        isDoingAnim = false
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }
        paint.color = curColor
        // A corner radius of half the inner height makes the track a pill.
        val giveR = heightNoPadding / 2f
        canvas.drawRoundRect(sizeRectF, giveR, giveR, paint)

        paint.color = Color.WHITE
        val r = (heightNoPadding - gap * 2) / 2f
        // The thumb is centered vertically inside the padding.
        val cy = heightNoPadding / 2f + paddingTop
        canvas.drawCircle(curCx, cy, r, paint)
    }

    private val widthNoPadding: Int
    get() {
        return width - paddingLeft - paddingRight
    }

    private val heightNoPadding: Int
    get() {
        return height - paddingTop - paddingBottom
    }

    private var isRtl = true
    /**
     * Outside an animation, this snaps the thumb to the side that matches the new direction.
     */
    fun setRlt(r: Boolean) {
        if (isDoingAnim) {
            return
        }
        isRtl = r
        updateCurCx()
        postInvalidateOnAnimation()
    }

    /**
     * A same-state call does nothing. Otherwise any running animation is cancelled silently and
     * the thumb and color snap.
     */
    fun setCheck(check: Boolean) {
        if (isChecked == check) {
            return
        }
        // Listeners are removed first so that cancel does not fire onAnimationEnd and report this
        // programmatic change.
        valueAnimator?.removeAllListeners()
        cancelAnimator()
        isChecked = check
        updateCurCx()
        postInvalidateOnAnimation()
    }

    /**
     * Runs a flip that an intercept listener deferred. The same guards in doAnim still apply.
     */
    override fun resume() {
        doAnim()
    }

}
