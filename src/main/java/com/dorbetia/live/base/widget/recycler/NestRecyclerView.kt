/*
 * Keeps a parent from taking a drag while this list can still scroll in the finger's direction,
 * and hands the gesture back otherwise. All decisions happen in onInterceptTouchEvent. The down
 * event records the start point and applies actionDownInterrupt. Each move compares the total
 * travel and calls the vertical or horizontal helper. Up or cancel releases the parent. The
 * helpers only set the parent's disallow flag, and every event still goes to RecyclerView's own
 * interception.
 */
package com.dorbetia.live.base.widget.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lorrelix.pay.sdk.library.utils.Logger
import kotlin.math.abs

class NestRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Is down event need interrupt parent
     * True:
     *  Nested recyclerView and horizontal+vertical, recyclerViewpager2, anything
     * False:
     *  Nested recyclerView and only horizontal+horizontal.
     */
    var actionDownInterrupt = true

    /**
     * Down-event coordinates; each move measures total travel from here, not from the previous
     * move.
     */
    private var startX: Int = 0
    private var startY: Int = 0

    /**
     * Nearest ViewPager2 ancestor, set by findTargetImpl; stays null until one is found.
     */
    private var target: ViewPager2? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(actionDownInterrupt)

            }
            MotionEvent.ACTION_MOVE -> {
                val layoutManager = this.layoutManager
                val canHorizontal = layoutManager?.canScrollHorizontally() ?: false
                val canVertical = layoutManager?.canScrollVertically() ?: false

                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                val disX = abs(endX - startX)
                val disY = abs(endY - startY)
                // A layout manager that scrolls both ways is handled as vertical only.
                if (canVertical) {
                    onVerticalActionMove(endY, disX, disY)
                } else if (canHorizontal) {
                    onHorizontalActionMove(endX, disX, disY)
                } else {
                    /**
                     * 自己不能滑动时直接允许父布局拦截
                     * */
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun onVerticalActionMove(endY: Int, disX: Int, disY: Int) {
        // A downward drag (endY > startY) keeps the gesture only while the list can still scroll
        // up (direction -1), so at the top the parent gets it. A tie, where disX equals disY,
        // leaves the flag from the previous event unchanged.
        if (disY > disX) {
            val disallow =
                (canScrollVertically(-1) && endY - startY > 0)
                        || (canScrollVertically(1) && endY - startY < 0)
            parent.requestDisallowInterceptTouchEvent(disallow)
        } else if (disX > disY) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * Mirror of the vertical case: a rightward drag is kept only while the list can scroll toward
     * its start.
     */
    private fun onHorizontalActionMove(endX: Int, disX: Int, disY: Int) {
        if (disX > disY) {
            val disallow =
                (canScrollHorizontally(-1) && endX - startX > 0)
                        || (canScrollHorizontally(1) && endX - startX < 0)
            parent.requestDisallowInterceptTouchEvent(disallow)
        } else if (disY > disX) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    private fun findTarget() {
        if (target != null) return
        findTargetImpl(parent)
    }

    /**
     * Checks each ancestor in turn. It stops at the first ViewPager2, after the ancestor at level
     * 11, or when a parent is null.
     */
    private fun findTargetImpl(p: ViewParent, level: Int = 0) {
        if (p is ViewPager2) {
            target = p
            Logger.error("level:$level")
        } else if (level > 10) {
            return
        } else {
            p.parent?.let { findTargetImpl(it, level + 1) }
        }
    }
}
