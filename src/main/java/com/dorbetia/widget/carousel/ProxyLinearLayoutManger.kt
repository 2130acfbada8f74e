package com.dorbetia.widget.carousel

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Layout manager put in place of a ViewPager2's own ([origin]): lays out like it (same orientation,
 * [reverseLayout] as asked), keeps its offscreen-page and accessibility behaviour, and adds
 * - a fixed duration for programmatic page scrolls ([setPagerScrollDuration]);
 * - a limit on how far one drag may scroll ([setSmartScrollLimit] / [clearScrollLimit]).
 */
internal class ProxyLinearLayoutManger(
    context: Context,
    reverseLayout: Boolean,
    private val origin: LinearLayoutManager
) : LinearLayoutManager(context, origin.orientation, reverseLayout) {

    private var pagerScrollDuration = 0

    private var hasScrollLimit = false
    private var maxScroll = 0
    private var minScroll = 0
    /** Scrolled distance since the limit was set; positive towards later pages. */
    private var scrolledSinceLimit = 0

    fun setPagerScrollDuration(duration: Int) {
        pagerScrollDuration = duration
    }

    /**
     * From now on, until [clearScrollLimit], scrolling may go at most [maxScroll] px forward and
     * [minScroll] px backward.
     */
    fun setSmartScrollLimit(maxScroll: Int, minScroll: Int) {
        this.maxScroll = maxScroll
        this.minScroll = minScroll
        scrolledSinceLimit = 0
        hasScrollLimit = true
    }

    fun clearScrollLimit() {
        hasScrollLimit = false
        scrolledSinceLimit = 0
    }

    private fun limit(delta: Int): Int {
        if (!hasScrollLimit) return delta
        val target = (scrolledSinceLimit + delta).coerceIn(-minScroll, maxScroll)
        return target - scrolledSinceLimit
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(limit(dx), recycler, state)
        if (hasScrollLimit) scrolledSinceLimit += scrolled
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(limit(dy), recycler, state)
        if (hasScrollLimit) scrolledSinceLimit += scrolled
        return scrolled
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        if (pagerScrollDuration <= 0) {
            super.smoothScrollToPosition(recyclerView, state, position)
            return
        }
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateTimeForDeceleration(dx: Int): Int = pagerScrollDuration

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                super.calculateSpeedPerPixel(displayMetrics)
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // The pager's own manager lays out its offscreen pages here; it is protected, so it is
        // reached by reflection.
        try {
            val method = LinearLayoutManager::class.java.getDeclaredMethod(
                "calculateExtraLayoutSpace", RecyclerView.State::class.java, IntArray::class.java
            )
            method.isAccessible = true
            method.invoke(origin, state, extraLayoutSpace)
        } catch (e: Exception) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        info: AccessibilityNodeInfoCompat
    ) {
        origin.onInitializeAccessibilityNodeInfo(recycler, state, info)
    }

    override fun performAccessibilityAction(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        action: Int,
        args: Bundle?
    ): Boolean = origin.performAccessibilityAction(recycler, state, action, args)

    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: android.graphics.Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean = origin.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)
}
