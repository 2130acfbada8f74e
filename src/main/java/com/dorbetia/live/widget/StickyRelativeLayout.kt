/*
 * Takes over vertical, touch-driven nested scrolling from a child once the child can no longer
 * follow a pull. While the child can still scroll in the gesture's direction it keeps every pixel.
 * After the child has scrolled in this gesture and a negative delta reaches a limit it cannot
 * pass, this layout takes over: positive deltas are consumed, each delta goes to
 * slideDownStartListenr, and flings are blocked. onStopNestedScroll then fires
 * slideDownEndListener and schedules resetRunnable to clear the takeover.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.ViewCompat
import com.dorbetia.base.dev.DevConstants

/**
 * 嵌套滑动父布局：子View无法继续滑动后，由本布局接管滑动并通过回调通知外部
 */
class StickyRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr),
    NestedScrollingParent2 {

    private val TAG = "StickyFrameLayout"

    /**
     * Last raw delta seen; it only feeds the logged difference and is cleared by resetRunnable.
     */
    private var predy = 0
    lateinit var slideDownStartListenr: (dy: Int) -> Unit

    /**
     * 滑动结束时的回调
     */
    lateinit var slideDownEndListener: () -> Unit

    lateinit var scrollToListener: (state: Int, simpleListPositon: Int) -> Unit

    private var mTouchSlop = 0

    /**
     * 是否已由本布局接管滑动
     */
    var hasStartOnTopSlide = false

    /**
     * 子View是否已开始滚动，停止滑动时重置为false
     */
    var hasStartScroll = false

    init {
        init(context)
    }

    private fun init(context: Context) {
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
    }

    /**
     * Lets outside code force or cancel takeover; true makes the next pre-scroll consume positive
     * deltas without needing a prior child scroll.
     */
    fun setHasOnTopSlide(onTopSlide: Boolean) {
        hasStartOnTopSlide = onTopSlide
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        if (DevConstants.DEBUG)
            Log.d(TAG, "onNestedScrollAccepted:$axes")
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        if (DevConstants.DEBUG)
            Log.d(TAG, "onStartNestedScroll:$axes")
        // Horizontal-only scrolls and non-touch scroll types are declined, so no other callback
        // here sees them.
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0 //支持垂直
                && type == ViewCompat.TYPE_TOUCH
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return parent.onNestedFling(target, velocityX, velocityY, consumed)
    }

    override fun onNestedPreScroll(target: View, dx: Int, deltaY: Int, consumed: IntArray, type: Int) {
        if (DevConstants.DEBUG)
            Log.d(TAG, "onNestedPreScroll dx:" + dx + " dy:" + deltaY + " getScrollY:" + scrollY)

        val dy = deltaY - predy
        predy = deltaY
        // Example: deltaY = 15 while the target can still scroll down and nothing is taken over,
        // so the child keeps all 15; at the top with deltaY = -15 this falls through to the next
        // branch.
        if ((if (deltaY > 0) ViewCompat.canScrollVertically(target, 1) else ViewCompat.canScrollVertically(target, -1)) && !hasStartOnTopSlide) {
            if (DevConstants.DEBUG)
                Log.d(TAG, "scrollBy dy:$deltaY")
            consumed[1] = 0
        } else if (deltaY < 0 || hasStartOnTopSlide) {
            if (DevConstants.DEBUG)
                Log.d(TAG, "head view consume dy：$dy")
            // Takeover waits until onNestedScroll has fired at least once in the current gesture.
            if (!hasStartOnTopSlide && hasStartScroll) {
                hasStartOnTopSlide = true
            }

            // Once taken over, deltaY = 20 sets consumed[1] to 20 so the child does not move;
            // negative deltas stay with the child.
            if (hasStartOnTopSlide && deltaY > 0) {
                consumed[1] = deltaY
            } else {
                //向上或者没有发生上滑事件的时候不劫持
                consumed[1] = 0
            }
            // The callback receives the raw deltaY, sign included, not the logged difference.
            if (hasStartOnTopSlide)
                onScrollTopView(deltaY)
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        if (DevConstants.DEBUG)
            Log.d(TAG, "onNestedScroll dyConsumed:$dyConsumed|dyUnconsumed:$dyUnconsumed")
        // Cleared again in onStopNestedScroll, so this flag lasts one gesture.
        hasStartScroll = true
    }

    /**
     * Clears takeover and the stored delta; posted 200 ms after the end callback.
     */
    var resetRunnable = Runnable {
        hasStartOnTopSlide = false
        predy = 0
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        if (DevConstants.DEBUG)
            Log.d(TAG, "onNestedPreFling velocityY:$velocityY hasStartOnTopSlide $hasStartOnTopSlide")
        // True during takeover consumes the fling, so the child does not fling.
        return if (hasStartOnTopSlide) {
            true
        } else {
            false
        }
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        if (DevConstants.DEBUG)
            Log.d(TAG, "onStopNestedScroll")
        // Reset is scheduled only on this path, so without slideDownEndListener set the takeover
        // flag stays true until setHasOnTopSlide changes it.
        if (::slideDownEndListener.isInitialized && hasStartOnTopSlide) {
            slideDownEndListener.invoke()
            postDelayed(resetRunnable, 200)
        }
        hasStartScroll = false
    }

    private fun onScrollTopView(dy: Int) {
        // Skips when no listener was assigned, since reading an unset lateinit would throw.
        if (::slideDownStartListenr.isInitialized) {
            slideDownStartListenr.invoke(dy)
        }
    }
}
