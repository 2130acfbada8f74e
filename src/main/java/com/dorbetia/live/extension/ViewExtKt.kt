/*
 * Helpers for View visibility, for syncing a ViewGroup's child count, and for testing whether a
 * view overlaps the screen. The anim functions share one pattern: they skip views whose parent is
 * not a ViewGroup, act only when visibility must change, and start a delayed transition on the
 * parent before setting visibility so the change animates.
 */
package com.dorbetia.live.extension

import android.graphics.Rect
import android.os.Build
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import com.dorbetia.live.base.utils.getChildren

/**
 * 带动画变为显示
 * @receiver View
 */
fun View.animVisible() {
    // A view with no ViewGroup parent is left unchanged, visibility included.
    val parent = when(val parent = parent) {
        is ViewGroup -> parent
        else -> return
    }
    if (visibility != View.VISIBLE) {
        // beginDelayedTransition needs KitKat; older devices switch visibility without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Runs before the visibility change so the transition records the starting layout.
            TransitionManager.beginDelayedTransition(parent)
        }
        visibility = View.VISIBLE
    }
}

/**
 * 带动画变为不可见
 * @receiver View
 */
fun View.animInvisible() {
    val parent = when(val parent = parent) {
        is ViewGroup -> parent
        else -> return
    }
    // Only a VISIBLE view is hidden; a GONE view stays GONE.
    if (visibility == View.VISIBLE) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionManager.beginDelayedTransition(parent)
        }
        visibility = View.INVISIBLE
    }
}

/**
 * 带动画变为Gone
 * @receiver View
 */
fun View.animGone() {
    val parent = when(val parent = parent) {
        is ViewGroup -> parent
        else -> return
    }
    // An INVISIBLE view stays INVISIBLE rather than becoming GONE.
    if (visibility == View.VISIBLE) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionManager.beginDelayedTransition(parent)
        }
        visibility = View.GONE
    }
}

/**
 * 从父容器中删除
 */
fun View.remove() {
    (this.parent as? ViewGroup)?.removeView(this)
}

/**
 * 显示
 */
fun View.toVisible() {
    visibility = View.VISIBLE
}

/**
 * 不可见
 */
fun View.toInvisible() {
    visibility = View.INVISIBLE
}

/**
 * Gone
 */
fun View.toGone() {
    visibility = View.GONE
}

/**
 * 是否显示
 *
 * @param visible true显示 否则不可见
 */
fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

/**
 * 是否显示
 *
 * @param visible true显示 false gone
 */
fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * 是否显示
 * @return 显示否？
 */
fun View.visible(): Boolean {
    return visibility == View.VISIBLE
}

/**
 * @param targetSize 期望的View数量
 * @param inflat View构造器
 *
 * 循环的根据[inflat]和[targetSize]动态加载View
 */
fun ViewGroup.applyViews(targetSize: Int, inflat: (parent: ViewGroup) -> View): List<View> {
    // The copy keeps child order, so its lastIndex is the child removeViewAt drops; inflat must
    // return an unattached view, since addView rejects one that already has a parent.
    val list = getChildren().toMutableList()
    if (list.size < targetSize) {
        while (list.size < targetSize) {
            val view = inflat(this)
            list.add(view)
            addView(view)
        }
    } else {
        // Trims from the end, so 5 children with targetSize 3 removes index 4, then index 3.
        while (list.size > targetSize) {
            val lastIndex = list.lastIndex
            list.removeAt(lastIndex)
            removeViewAt(lastIndex)
        }
    }
    return getChildren().toMutableList()
}

val View.inScreen:Boolean
    get() {
        // Without resources, the view counts as off screen.
        val metrics = context?.resources?.displayMetrics ?: return false
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels
        val screenFrame = Rect(0, 0, screenWidth, screenHeight)
        val location =  IntArray(2)
        getLocationOnScreen(location)
        val testFrame = Rect(location[0], location[1],location[0] +  width, location[1]+ height)
        // True on any overlap, so a 200-wide view at x 1000 on a 1080-wide screen counts;
        // intersect also shrinks the local screenFrame.
        val intersect = screenFrame.intersect(testFrame)
        return intersect
    }

/**
 * Function form of [inScreen], as callers write it: `itemView.getInScreen()`.
 */
@JvmName("inScreenOf")
fun View.getInScreen(): Boolean = inScreen
