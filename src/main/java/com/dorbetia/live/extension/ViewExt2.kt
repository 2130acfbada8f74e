/*
 * Extension helpers that change a view's visibility with an automatic transition on its parent,
 * detach a view, grow or shrink a container to a set number of children, and test whether a view
 * overlaps the display. The visibility helpers do nothing when the view has no ViewGroup parent.
 */
package com.dorbetia.live.extension

import android.graphics.Rect
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import com.dorbetia.live.base.utils.getChildren

fun View.animVisible() {
    // Without a ViewGroup parent there is no scene root for the transition, so visibility is left
    // unchanged.
    if (parent as? ViewGroup == null) {
        return
    }
    if (visibility != View.VISIBLE) {
        TransitionManager.beginDelayedTransition(parent as ViewGroup)
        visibility = View.VISIBLE
    }
}

fun View.animInvisible() {
    if (parent as? ViewGroup == null) {
        return
    }
    if (visibility == View.VISIBLE) {
        TransitionManager.beginDelayedTransition(parent as ViewGroup)
        visibility = View.INVISIBLE
    }
}

fun View.animGone() {
    if (parent as? ViewGroup == null) {
        return
    }
    // Only a VISIBLE view is hidden, so an INVISIBLE view stays INVISIBLE rather than becoming
    // GONE.
    if (visibility == View.VISIBLE) {
        TransitionManager.beginDelayedTransition(parent as ViewGroup)
        visibility = View.GONE
    }
}

fun View.remove() {
    val view = this
    (view.parent as? ViewGroup)?.removeView(view)
}

fun ViewGroup.applyViews(
    targetSize: Int,
    inflat: (parent: ViewGroup) -> View
): MutableList<View> {
    val children = getChildren().toMutableList()
    if (children.size < targetSize) {
        // inflat view
        while (children.size < targetSize) {
            val view = inflat(this)
            children.add(view)
            addView(view)
        }
    } else {
        // Trims from the end, keeping the first targetSize children; e.g. 5 children with target 3
        // removes index 4, then index 3.
        while (children.size > targetSize) {
            val position = children.lastIndex
            children.removeAt(position)
            removeViewAt(position)
        }
    }
    return getChildren().toMutableList()
}

/**
 * View是否与屏幕区域有交集
 */
val View.inScreen: Boolean
    get() {
        val displayMetrics = context?.resources?.displayMetrics ?: return false
        val screen = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        val location = IntArray(2)
        getLocationOnScreen(location)
        val view = Rect(
            /*left =*/ location[0],
            /*top =*/ location[1],
            /*right =*/ location[0] + width,
            /*bottom =*/ location[1] + height
        )
        // Rect.intersect also shrinks screen to the overlap; a view at x = -50 with width 100
        // still counts as on screen.
        return screen.intersect(view)
    }
