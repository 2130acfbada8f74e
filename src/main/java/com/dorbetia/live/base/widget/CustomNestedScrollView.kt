/*
 * A NestedScrollView that stops intercepting a gesture once it has moved sideways past the system
 * touch slop, so children that scroll horizontally keep it. ACTION_DOWN stores the raw position,
 * and each ACTION_MOVE compares its raw x against that position; every other case goes to
 * NestedScrollView's own interception logic.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.core.widget.NestedScrollView

import kotlin.math.abs

/**
 * Horizontal moves beyond the touch slop are not intercepted, so child views receive them.
 */
class CustomNestedScrollView : NestedScrollView {

    private var mTouchSlop = 0
    private var downX = 0
    private var downY = 0
    private var moveX = 0
    private var moveY = 0
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        style: Int
    ) : super(context, attributeSet, style) {
        // Scaled for screen density; this is the same slop the framework uses for its own drag
        // detection.
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when(ev.action){
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX.toInt()
                downY = ev.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                moveY = ev.rawY.toInt()
                moveX = ev.rawX.toInt()
                // Example with slop 8: down at x 100 and a move at x 109 give 9, which is over 8,
                // so the event is not intercepted; vertical distance is not checked here.
                if (abs(moveX - downX) > mTouchSlop) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
