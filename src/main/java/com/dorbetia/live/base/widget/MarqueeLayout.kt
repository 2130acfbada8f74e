/*
 * Scrolls its single child horizontally in a repeating loop when the child is wider than the
 * padded visible area, and blocks user scrolling. start() runs startAnim(), which builds a linear
 * ValueAnimator whose update listener scrolls by the animated fraction times the child width. When
 * a round ends, a handler post replays the same animator after a fixed pause. If start() comes
 * before the view has a size or is attached, pendingStart defers it to onSizeChanged or
 * onAttachedToWindow. cancelAnim() is shared by stop, restart and detach.
 */
package com.dorbetia.live.base.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.HorizontalScrollView
import androidx.core.view.ViewCompat

/**
 * 唯一子View宽度超出可见区域时，水平循环缓慢滚动
 */
class MarqueeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {

    /**
     * 接ScrollTo移动动画
     */
    private var anim: ValueAnimator? = null

    /**
     * 子View只有1个
     */
    private var childView: View? = null

    /**
     * 子View宽度
     */
    private var childWidth = 0

    /**
     * 等待onSizeChanged开启滚动
     */
    private var pendingStart = false

    /**
     * 依附到窗口
     */
    private var isAttach = false

    /**
     * 动画时长是宽度比率
     */
    private val durationRatio = 9.080938f

    init {
        // Scrolling is driven only by code, so edge glow and the scrollbar are turned off.
        overScrollMode = OVER_SCROLL_NEVER
        isHorizontalScrollBarEnabled = false
    }

    fun start(delay: Int = 0) {
        startAnim(delay)
    }

    fun stop() {
        cancelAnim()
    }

    private fun startAnim(delay: Int = 0) {
        cancelAnim()
        // Until sizes are known and the view is attached, the request is stored in pendingStart
        // and replayed later.
        if (width == 0 || height == 0 || !isAttach) {
            //尺寸无效
            pendingStart = true
            return
        }
        pendingStart = false
        val childView = childView ?: return
        //可见区域宽度
        val visibilityWidth = width - paddingLeft - paddingRight
        //子view宽度
        childWidth = childView.width
        // An unmeasured child is treated as one pixel wider than the visible area, e.g. 300
        // becomes 301, so the width check below passes and scrolling still starts.
        if (childWidth == 0) {
            //未测量视图
            childWidth = visibilityWidth + 1
        }
        //未超过可见区域不需要滚动动画
        if (visibilityWidth >= childWidth) {
            return
        }
        val animator = ValueAnimator.ofFloat(0f, 1f)
        anim = animator
        animator.addUpdateListener(updateListener)
        animator.addListener(listener)
        animator.interpolator = LinearInterpolator()
        // Duration grows with child width: a 200 px child gives about 1816 ms.
        animator.duration = (childWidth * durationRatio).toLong()
        animator.startDelay = delay.toLong()
        animator.start()
    }

    private val mainHandler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }
    private fun cancelAnim() {
        pendingStart = false
        // Drops any restart already queued by the end listener.
        mainHandler.removeCallbacksAndMessages(null)
        anim?.let {
            // Listeners are removed before cancel() so the cancel's end callback cannot queue a
            // new round.
            it.removeAllUpdateListeners()
            it.removeAllListeners()
            it.cancel()
        }
        anim = null
        scrollTo(0, 0)
    }

    private val updateListener by lazy(LazyThreadSafetyMode.NONE) {
        ValueAnimator.AnimatorUpdateListener {
            // With fraction 0.5 and a 400 px child, this scrolls to x = 200.
            val v = (it.animatedValue as Float * childWidth).toInt()
            scrollTo(v, 0)
            ViewCompat.postInvalidateOnAnimation(this@MarqueeLayout)
        }
    }

    private val listener by lazy(LazyThreadSafetyMode.NONE) {
        object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Queues the next round after the 1200 ms pause.
                mainHandler.postDelayed(startAnimTask, delayTime)
            }
        }
    }

    /**
     * 一轮滚动结束后重新开始
     */
    private val startAnimTask = Runnable {
        // Reuses the same animator; if it was cancelled, anim is null and nothing restarts. Only
        // the first round gets the caller's delay.
        anim?.let {
            it.startDelay = 0
            it.start()
        }
    }

    /**
     * 每轮滚动之间的停顿
     */
    private val delayTime = 1200L

    /**
     * 拦截滚动
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Not handling touches keeps drags from moving the content.
        return false
    }

    /**
     * 检查子View数量
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflating with zero or several children fails at once.
        if (childCount != 1) {
            throw IllegalStateException("must have one child.")
        }
        childView = getChildAt(0)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A deferred start runs with no delay.
        if (pendingStart) {
            startAnim()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttach = true
        if (pendingStart) {
            startAnim()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttach = false
        // cancelAnim() also clears pendingStart, so a later reattach does not restart scrolling
        // without another start() call.
        cancelAnim()
    }
}
