/*
 * Keeps a horizontal scroll view in one of two resting positions: scrollX 0 for the cleared screen
 * and sw for the normal one. dispatchTouchEvent feeds every event to a gesture detector. On up or
 * cancel it either lets a handled fling's snap stand, or decides the snap itself from the drag
 * distance since the recorded down. Both paths end in scrollX, which picks clearScreen or
 * scrollX1; these move the view through scrollXInner and notify the CleanListener list. Taps and
 * long presses found by the detector go to the registered dispatch views instead of the scroll
 * content.
 */
package com.dorbetia.live.widget.room

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import com.dorbetia.android.utils.dp
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.idString
import com.dorbetia.live.base.utils.screenHeight
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.widget.LiveGestureDetector
import com.dorbetia.sawa.base.extension.globalVisibleRect
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max

/**
 * Live房间横向滚动 View：
 *
 * 横向滑动超过[CLEAN_GAP]时清屏（滚动到 0）或恢复到[sw]位置。
 *
 * 单击、长按事件分发给[addDispatchViews]添加的 View，按[setViewPriority]设置的优先级排序，由最后一个可点击的 View 响应。
 *
 * 按下位置落在[addSkipCleanView]添加的 View 内时，onDown 直接消费。
 */
class LiveRoomHorizontalScrollView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "LiveRoomHorizontalScrollView"
        const val ANIMATED_SCROLL_GAP = 250L
        /**
         * Threshold in pixels; scrollX compares the absolute drag distance against it.
         */
        val CLEAN_GAP = 60.dp
    }

    /**
     * targetX is the last position requested through scrollXInner or resetScreen; each down resets
     * it to -1, meaning nothing has been requested during this gesture.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var targetX: Int = -1
    /**
     * Scroll position from the previous onScrollChanged, used to spot a jump right after reaching
     * targetX; each down resets it to -1, so the first change of a gesture is not compared.
     */
    var lastL: Int = -1

    private var isLastClean = false
    /**
     * Stays false until the first touch, which keeps isClean false before then.
     */
    private var hasTouch = false

    /**
     * Scroll position at the last down; up and fling only snap when the position has changed
     * since, so a tap or a purely vertical swipe leaves the view where it is.
     */
    private var startScrollX = 0
    /**
     * Copy taken with MotionEvent.obtain, because the framework reuses the original event after
     * dispatch.
     */
    private var mCurrentDownEvent: MotionEvent? = null

    interface CleanListener {
        fun onClean()
        fun onRollBack()
    }

    private var scrollXInnerAnimator: ObjectAnimator? = null
    /**
     * The default duration goes through smoothScrollTo; any other duration animates the scrollX
     * property instead. Only that animator is kept, so cancelScrollXAnim can stop it. targetX is
     * set before either one starts.
     */
    private fun scrollXInner(x: Int, duration: Long = ANIMATED_SCROLL_GAP, tag: String = "") {
        targetX = x
        if (duration == ANIMATED_SCROLL_GAP) {
            L.d(TAG,"scrollXInner: smoothScrollTo($x, 0), duration=${duration}, $tag")
            smoothScrollTo(x, 0)
        } else {
            L.d(TAG,"scrollXInner: x=${x}, ObjectAnimator, duration=${duration}, $tag")
            val animator = ObjectAnimator.ofInt(this, "scrollX", scrollX, x).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        scrollXInnerAnimator = null
                    }

                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}
                })
                setDuration(duration)
                start()
            }
            scrollXInnerAnimator = animator
        }
    }

    /**
     * Listeners are removed before cancel, so the end callback does not run. Returns true only
     * when an ObjectAnimator was still held; it does nothing to a smoothScrollTo in progress.
     */
    fun cancelScrollXAnim(): Boolean {
        scrollXInnerAnimator?.let {
            it.removeAllListeners()
            it.cancel()
            scrollXInnerAnimator = null
            return true
        }
        return false
    }

    /**
     * The getter returns true whatever layoutDirection is.
     */
    @get:JvmName("isRoomLayoutRtl")
    val isLayoutRtl: Boolean
        get() = true

    /**
     * Scroll position of the normal, uncleared state; onConfigurationChanged updates it.
     */
    private var sw = screenWidth

    private val views = ArrayList<View>()
    /**
     * Priorities keyed by view; views missing here sort as priority 0.
     */
    private val priorityMap = LinkedHashMap<View, Int>()
    private val skipCleanViews = ArrayList<View>()
    private val listeners = ArrayList<CleanListener>()
    private val orientations = mapOf(
        Configuration.ORIENTATION_LANDSCAPE to "Landscape",
        Configuration.ORIENTATION_PORTRAIT to "Portrait",
    )

    init {
        setSmoothScrollingEnabled(true)
    }

    /**
     * Orientation before the latest change, kept so the log can show the transition.
     */
    private var orientation = context.resources.configuration.orientation

    private val detector = GestureDetector(context, object : LiveGestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            // Compares raw screen coordinates with each skip view's global visible rect; returning
            // true makes the detector report the down as consumed.
            skipCleanViews.firstOrNull { it.globalVisibleRect.contains(e.rawX.toInt(), e.rawY.toInt()) }?.let { view ->
                L.d(TAG) { "onDown: skip, {id/${view.idString}}" }
                return true
            }
            return super.onDown(e)
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // With no start event there is nothing to measure, so the base listener handles it.
            if (e1 == null) {
                return super.onFling(e1, e2, velocityX, velocityY)
            }
            // A true result here makes detector.onTouchEvent return true for the up, which sends
            // dispatchTouchEvent into its cancel branch.
            if (this@LiveRoomHorizontalScrollView.onFling(e1, e2)) {
                return true
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Dispatch views are ordered by ascending priority, so the last entry of the flattened
            // list comes from the highest-priority view that yielded any.
            val clickViews = views.map { getClickViews(it, e) }.flatten()
            L.d(TAG, "onSingleTapUp: clickViews=${clickViews.map { "id/${it.idString}" } }")
            val lastClickableView = clickViews.lastOrNull()
            if (lastClickableView != null) {
                L.d(TAG, "onSingleTapUp: lastClickableView={id/${lastClickableView.idString}}")
                lastClickableView.performClick()
                return true
            }
            // When no view takes the tap, it falls through to the base listener's
            // single-tap-confirmed handler.
            return super.onSingleTapConfirmed(e)
        }

        override fun onLongPress(e: MotionEvent) {
            // Same lookup as a tap, but with the third argument true.
            val clickViews = views.map { getClickViews(it, e, true) }.flatten()
            val lastClickableView = clickViews.lastOrNull()
            lastClickableView?.performLongClick()
        }
    })

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Set before anything else, so isClean can report true from this gesture on.
        hasTouch = true
        val sc = Rect()
        getGlobalVisibleRect(sc)
        val consume = try {
            // Any exception from the detector counts as not consumed, so the event still reaches
            // the scroll view.
            detector.onTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        when(ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // The down snapshot, the starting position and both position markers are reset
                // here, so the up, fling and onScrollChanged checks only see this gesture.
                mCurrentDownEvent = MotionEvent.obtain(ev)
                isLastClean = isClean
                startScrollX = scrollX
                lastL = -1
                targetX = -1
                L.d(TAG, "ACTION_DOWN")
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (!consume) {
                    mCurrentDownEvent?.let { down ->
                        val xDiff = ev.x - down.x
                        val yDiff = ev.y - down.y
                        L.d(TAG, "ACTION_UP, xDiff=$xDiff, yDiff=$yDiff, startScrollX=$startScrollX, scrollX=$scrollX")
                        if (startScrollX != this@LiveRoomHorizontalScrollView.scrollX) {
                            // Runs only if the view moved since the down. A mostly vertical move
                            // goes through backToLastStatus; otherwise the horizontal distance
                            // decides. Example: down at x 100, up at x 300 with a y change of 40
                            // gives xDiff 200 and calls scrollX(200).
                            if (xDiff.absoluteValue < yDiff.absoluteValue) {
                                backToLastStatus()
                            } else {
                                scrollX(xDiff, tag = "ACTION_UP")
                            }
                        }
                    }
                }
                // Cleared for both consumed and unconsumed endings, so the next gesture starts
                // fresh.
                startScrollX = 0
                mCurrentDownEvent = null
                // When the detector consumed the up or cancel, for example through a handled
                // fling, the scroll view gets a cancel in its place, so its own fling and settle
                // do not run over the snap already started.
                if (consume) {
                    L.d(TAG, "ACTION_UP | ACTION_CANCEL")
                    val cancel = MotionEvent.obtain(ev)
                    cancel.action = MotionEvent.ACTION_CANCEL
                    super.dispatchTouchEvent(cancel)
                    cancel.recycle()
                    // Returning here keeps the original up from reaching the scroll view.
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val preOrientation = orientation
        newConfig?.let {
            val preSw = sw
            // In landscape, sw is the larger of screenWidth and screenHeight. The snap is posted,
            // so it runs after this callback returns.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val lsw = (max(screenWidth, screenHeight))
                sw = lsw
                post {
                    scrollX1(sw, tag = "onConfigurationChanged_LANDSCAPE")
                    // 下一帧再执行一次
                    post {
                        scrollX1(sw, tag = "onConfigurationChanged_LANDSCAPE_第二次")
                    }
                }
            } else {
                sw = screenWidth
                post {
                    scrollX1(sw, tag = "onConfigurationChanged_PORTRAIT")
                }
            }
            L.d(TAG) {
                "onConfigurationChanged: orientation=${orientations[preOrientation]} -> ${orientations[newConfig.orientation]}, " +
                        "scrollX=${scrollX}, sw=${preSw}->$sw, isClean=${isClean}"
            }
        }
        // Updated only after logging, so the log shows both the old and the new orientation.
        orientation = newConfig?.orientation ?: orientation
    }

    fun onFling(e1: MotionEvent, e2: MotionEvent): Boolean {
        try {
            val xDiff = (e2.x - e1.x)
            val yDiff = (e2.y - e1.y)
            L.d(TAG, "onFling xDiff=$xDiff, yDiff=$yDiff, startScrollX=$startScrollX, scrollX=$scrollX")
            // Ties count as horizontal. Vertical flings, and flings with no scroll since the down,
            // return false and leave the up to dispatchTouchEvent.
            if (abs(xDiff) >= abs(yDiff)) {
                if (startScrollX != this@LiveRoomHorizontalScrollView.scrollX) {
                    scrollX(xDiff, tag = "onFling")
                    return true
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            // scrollX(0f) falls into the non-positive, within-gap branch, so an exception ends in
            // clearScreen.
            scrollX(0f, tag = "onFling Exception")
        }
        return false
    }


    /**
     * Listeners hear onClean as soon as the scroll starts, not when it finishes.
     */
    private fun clearScreen() {
        scrollXInner(0, tag = "clearScreen")
        for (listener in listeners) {
            listener.onClean()
        }
    }

    /**
     * Moves to the given position and reports onRollBack whatever that position is, so orientation
     * changes also notify listeners.
     */
    private fun scrollX1(scrollDistance : Int, duration: Long = ANIMATED_SCROLL_GAP, tag: String) {
        scrollXInner(scrollDistance, duration, tag = tag)
        for (listener in listeners) {
            listener.onRollBack()
        }
    }

    /**
     * A positive distance (finger moved right) clears only beyond CLEAN_GAP; a zero or negative
     * distance clears only within it. With CLEAN_GAP at 180 px: 200 clears, 100 goes to sw, -200
     * goes to sw and -100 clears. The decision is posted, so it runs after the current touch
     * dispatch.
     */
    private fun scrollX(scrollX: Float, duration: Long = ANIMATED_SCROLL_GAP, tag: String = "") {
        post {
            if (scrollX > 0) {
                if (abs(scrollX) > CLEAN_GAP) {
                    clearScreen()
                } else {
                    scrollX1(sw, duration, "$tag -> scroll -> scrollX > 0 -> scrollX<CLEAN_GAP")
                }
            } else {
                if (abs(scrollX) > CLEAN_GAP) {
                    scrollX1(sw, duration, "$tag -> scroll -> scrollX<=0 -> scrollX>=CLEAN_GAP")
                } else {
                    clearScreen()
                }
            }
        }
    }

    fun backToLastStatus(duration: Long = ANIMATED_SCROLL_GAP) {
        // Passes the current position negated, so a position beyond CLEAN_GAP returns to sw and
        // one within it clears. With CLEAN_GAP at 180 px: scrollX 300 gives -300 and goes to sw,
        // while scrollX 20 gives -20 and clears.
        scrollX(-scrollX.toFloat(), duration, "backToLastStatus")
    }

    fun backToOriginPlace(duration: Long = ANIMATED_SCROLL_GAP) {
        post {
            scrollX1(sw, duration, "backToOriginPlace")
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            if (lastL >= 0) {
                // Only in RTL layout: when the previous position equaled the requested target and
                // the new one is maxScrollAmount or more, the view is forced back to 0.
                if (lastL == targetX && l >= maxScrollAmount) {
                    L.d(
                        TAG, "部分机型bug, last l==$lastL, l=$l, maxScrollAmount=$maxScrollAmount"
                    )
                    scrollTo(0, 0)
                }
            }
        }
        lastL = l
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Only the base scrolling is blocked. dispatchTouchEvent still runs the detector, so taps,
        // long presses and fling snaps still happen.
        if (disableScroll) {
            return false
        }
        return super.onTouchEvent(ev)
    }

    fun switchClearScreen() {
        // targetX is 0 after a clear; when a down has reset it to -1, the current position decides.
        if (targetX == 0 || (targetX == -1 && isClean)) { // -1 为未设置, 0 为清屏
            scrollX1(sw, tag = "switchClearScreen")
        } else {
            clearScreen()
        }
    }

    /**
     * Jumps to sw without animation and records it as the target.
     */
    fun resetScreen() {
        targetX = sw
        scrollTo(targetX, 0)
        for (listener in listeners) {
            listener.onRollBack()
        }
    }

    /**
     * Read from the current scroll position, so it reflects where the view is, not where an
     * animation is heading.
     */
    val isClean: Boolean
        get() = if (!hasTouch) {
            false
        } else {
            (scrollX == 0)
        }

    fun addDispatchView(v: View) {
        views.add(v)
    }

    fun addSkipCleanView(v: View) {
        skipCleanViews.add(v)
    }

    fun addClearListener(listener: CleanListener) {
        listeners.add(listener)
    }

    /**
     * Sorting happens only here, so setViewPriority must be called first; addDispatchView appends
     * without sorting. sortBy is stable, so views with equal priorities keep their insertion
     * order.
     */
    fun addDispatchViews(vararg vs: View) {
        views.addAll(vs)
        L.d(TAG, "addDispatchViews: ${views.map { "id/${it.idString}" }}")
        if (views.size > 1) {
            views.sortBy {
                priorityMap[it] ?: 0
            }
        }
        L.d(TAG, "addDispatchViews: after sortBy, ${views.map { "id/${it.idString}" }}")
    }

    fun setViewPriority(v: View, priority: Int) {
        priorityMap[v] = priority
    }

    private var disableScroll = false
    fun disableScroll() {
        disableScroll = true
    }
    fun enableScroll() {
        disableScroll = false
    }
}
