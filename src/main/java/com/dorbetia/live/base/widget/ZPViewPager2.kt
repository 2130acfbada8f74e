package com.dorbetia.live.base.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
import kotlin.math.abs

class ZPViewPager2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    var currentItem: Int
        get() {
            return viewPager.currentItem
        }
        set(item) {
            viewPager.currentItem = item
        }

    var adapter: RecyclerView.Adapter<*>?
        get() {
            return viewPager.adapter
        }
        set(adapter) {
            viewPager.adapter = adapter
        }

    var offscreenPageLimit: Int
        get() {
            return viewPager.offscreenPageLimit
        }
        set(limit) {
            viewPager.offscreenPageLimit = limit
        }

    var orientation: Int
        get() {
            return viewPager.orientation
        }
        set(orientation) {
            viewPager.orientation = orientation
        }

    fun content() = viewPager

    private var isCanLoop = false

    private val viewPager = ViewPager2(context).also {
        // The first child of ViewPager2 is its internal RecyclerView; turning off over-scroll
        // removes the edge glow on it.
        if (it.childCount > 0) {
            it.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    /**
     * Records the horizontal start coordinates when the finger presses down
     */
    private var startX = 0

    /**
     * Record the vertical start coordinates when the finger presses down
     */
    private var startY = 0

    private var isAutoPlay = false
    private var interval = 0
    private var isLooping = false
    private var disallowParentInterceptDownEvent = false

    private val onPageChangeCallbacks = mutableListOf<OnPageChangeCallback>()

    init {
        // The pager fills this layout; -1 is MATCH_PARENT for both width and height.
        addView(viewPager, -1, -1)
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        viewPager.setCurrentItem(item, smoothScroll)
        // Without smooth scrolling, notify the registered callbacks of the new position directly
        if (!smoothScroll) {
            for (onPageChangeCallback in onPageChangeCallbacks) {
                // A jump with no animation may give no scroll progress, so each callback gets one
                // onPageScrolled at offset zero for the target page.
                onPageChangeCallback.onPageScrolled(item, 0F, 0)
            }
        }
    }

    fun getItemCount(): Int {
        return viewPager.adapter?.itemCount ?: 0
    }

    fun registerOnPageChangeCallback(callback: OnPageChangeCallback) {
        viewPager.registerOnPageChangeCallback(callback)
        // The list holds each callback once even if it is registered again, so one jump notifies
        // it only once.
        if (!onPageChangeCallbacks.contains(callback)) {
            onPageChangeCallbacks.add(callback)
        }
    }

    fun unregisterOnPageChangeCallback(callback: OnPageChangeCallback) {
        viewPager.unregisterOnPageChangeCallback(callback)
        onPageChangeCallbacks.remove(callback)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Any touch stops the loop, and lifting, cancelling or touching outside starts it again.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                isLooping = true
                stopLoop()
            }
            MotionEvent.ACTION_OUTSIDE, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isLooping = false
                startLoop()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With input disabled or at most one page there is nothing to page, so the parent's
        // handling is left untouched.
        if (!viewPager.isUserInputEnabled || getItemCount() <= 1) return super.onInterceptTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                // On DOWN the parent is barred from intercepting unless
                // disallowParentInterceptDownEvent is set, so later MOVE events reach this view
                // and the drag direction can be decided before the parent steals the gesture.
                parent.requestDisallowInterceptTouchEvent(!disallowParentInterceptDownEvent)
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                // Distances are absolute values; the signed delta from startX or startY is
                // recomputed later to tell the direction.
                val disX = abs(endX - startX)
                val disY = abs(endY - startY)
                when (orientation) {
                    ORIENTATION_HORIZONTAL -> onHorizontalActionMove(endX, disX, disY)
                    ORIENTATION_VERTICAL -> onVerticalActionMove(endY, disX, disY)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // On UP or CANCEL the parent may intercept again, so the next gesture starts
                // unblocked.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun onVerticalActionMove(endY: Int, disX: Int, disY: Int) {
        if (disY > disX) {//scroll vertical
            if (!isCanLoop) {//If loop is not possible, process the sliding direction
                // Without looping, a downward drag on the first page or an upward drag on the last
                // page has no page to move to, so the parent is allowed to take the gesture.
                val isInterceptEvent = (currentItem == 0 && endY - startY > 0 /*scroll top down*/
                        || (getItemCount() - 1 == currentItem) && endY - startY < 0/*scroll bottom to top*/)
                // Passing the negation means the parent may intercept only when the drag runs past
                // an end page; otherwise this pager keeps the gesture.
                parent.requestDisallowInterceptTouchEvent(!isInterceptEvent)
            } else {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        } else if (disX > disY) {//scroll horizontal
            // A mostly sideways drag in a vertical pager is handed back to the parent, for example
            // an enclosing horizontal scroller.
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    private fun onHorizontalActionMove(endX: Int, disX: Int, disY: Int) {
        if (disX > disY) {//scroll horizontal
            // With RTL layout the page order runs right to left, so the sign of the drag that
            // leaves the first or last page is flipped.
            val isRtl = Build.VERSION.SDK_INT >= 17 && viewPager.layoutDirection == View.LAYOUT_DIRECTION_RTL
            if (!isCanLoop) {//Without looping, swipes past the first or last page go to the parent
                val isInterceptEvent: Boolean
                if (isRtl) {
                    // In RTL, scrolling right to left on the first page or left to right on the last page goes past the ends
                    isInterceptEvent = (0 == currentItem && endX - startX < 0
                            || (getItemCount() - 1 == currentItem) && endX - startX > 0)
                } else {
                    // In LTR, scrolling left to right on the first page or right to left on the last page goes past the ends
                    isInterceptEvent = (0 == currentItem && endX - startX > 0 /*scroll left to right on first page*/
                            || (getItemCount() - 1 == currentItem) && endX - startX < 0/*scroll right to left on last page*/)
                }
                parent.requestDisallowInterceptTouchEvent(!isInterceptEvent)
            } else {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        } else if (disY > disX) {//scroll vertical
            // A mostly vertical drag in a horizontal pager is released to the parent so vertical
            // scrolling around it still works.
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    override fun setLayoutDirection(layoutDirection: Int) {
        super.setLayoutDirection(layoutDirection)
        // Layout direction on views needs API 17, so older versions keep the pager's default.
        if (Build.VERSION.SDK_INT >= 17) {
            viewPager.layoutDirection = layoutDirection
        }
    }

    private fun startLoop() {}

    private fun stopLoop() {}

}
