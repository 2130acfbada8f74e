/*
 * Extension helpers for views and styled attributes: finding the host Activity, debounced click
 * listeners, image tinting, resolving RTL direction, null-returning TypedArray reads and per-side
 * padding accessors. isRtl depends on measureLayoutDirection and findActivity, and falls back to
 * GlobalDirectionUtil when no view settles the direction. Debounce state lives either in a
 * per-view tag or in the shared top-level lastClickTime. The start and end padding accessors map
 * to left and right using the global direction flag, not the view's own direction.
 */
package com.dorbetia.base.ext

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.widget.ImageViewCompat
import com.dorbetia.base.library.R
import com.dorbetia.base.ui.IRTLSupportActivity
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 查找 View Context 当中的Activity
 */
fun View.findActivity(): Activity? {
    var cx = context
    // Unwraps ContextWrapper layers until an Activity appears; a chain that ends in a non-wrapper
    // context yields null.
    while (cx is ContextWrapper) {
        if (cx is Activity) {
            return cx
        }
        cx = cx.baseContext
    }
    return null
}

/**
 * Last accepted click for every listener registered with shared = true, so one accepted click
 * blocks taps on all such views for the window.
 */
var lastClickTime: Long = 0
/**
 * 防抖点击事件
 * @param millisecond 防抖时间
 * @param shared 全局共享防抖时间
 */
fun View.setAntiShakeListener(
    millisecond: Long = 700,
    shared: Boolean = false,
    onClick: View.OnClickListener,
) {
    setAntiShakeListener(millisecond, shared) { onClick.onClick(it) }
}

fun View.setAntiShakeListener(
    millisecond: Long = 700,
    shared: Boolean = false,
    block: (View) -> Unit,
) {
    setOnClickListener {
        // elapsedRealtime is monotonic, so changing the wall clock cannot reopen or extend the
        // window.
        val newClickTime = SystemClock.elapsedRealtime()
        val previousClickTime = if (shared) {
            lastClickTime
        } else {
            // A view without the tag reads 0, so its first tap passes.
            getTag(R.id.last_click_time) as Long? ?: 0L
        }
        // With 700 ms, a tap at 1000 is accepted, a tap at 1500 is dropped (500) without moving
        // the stored time, and a tap at 1701 passes (701).
        if (newClickTime - previousClickTime > millisecond) {
            if (shared) {
                lastClickTime = newClickTime
            } else {
                setTag(R.id.last_click_time, newClickTime)
            }
            block(it)
        }
        // Runs on every tap, including suppressed ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}

fun ImageView.setTintColor(@ColorInt color: Int?) {
    // A null color clears the tint instead of setting one.
    ImageViewCompat.setImageTintList(this, color?.let {
        ColorStateList.valueOf(it)
    })
}

/**
 * View 是否是RTL方向
 */
fun View.isRtl(): Boolean {
    return when (measureLayoutDirection()) {
        View.LAYOUT_DIRECTION_LTR -> false
        View.LAYOUT_DIRECTION_RTL -> true
        // Asks the parent chain; a view with no View parent uses the global flag.
        View.LAYOUT_DIRECTION_INHERIT -> {
            (parent as? View)?.isRtl() ?: GlobalDirectionUtil.isRtl()
        }
        View.LAYOUT_DIRECTION_LOCALE -> {
            val screenView = findActivity()?.window?.decorView
            // Defers to the window's decor view; the identity check stops the decor view from
            // recursing into itself.
            if (this != screenView && screenView != null) {
                screenView.isRtl()
            } else {
                GlobalDirectionUtil.isRtl()
            }
        }
        else -> GlobalDirectionUtil.isRtl()
    }
}

/**
 * 读取Activity RTL方向
 */
fun View.measureLayoutDirection(): Int {
    return when (val activity = findActivity()) {
        is IRTLSupportActivity -> activity.activityLayoutDirection
        else -> {
            if (isInEditMode) {
                // In layout preview the theme attribute is read, defaulting to the view's value;
                // the array is recycled before the result returns.
                context.obtainStyledAttributes(intArrayOf(android.R.attr.layoutDirection)).run {
                    val result = getInt(0, layoutDirection)
                    recycle()
                    result
                }
            } else {
                layoutDirection
            }
        }
    }
}

fun TypedArray.getResourceIdOrNull(index: Int): Int? {
    // Any exception becomes null, and a resource id of 0 is treated as absent.
    return runCatching {
        if (hasValue(index)) {
            getResourceId(index, 0).takeIf { it != 0 }
        } else {
            null
        }
    }.getOrNull()
}

fun TypedArray.getColorOrNull(index: Int): Int? {
    return runCatching {
        if (hasValue(index)) {
            getColor(index, 0)
        } else {
            null
        }
    }.getOrNull()
}

fun TypedArray.getDrawableOrNull(index: Int): Drawable? {
    return runCatching {
        if (hasValue(index)) {
            getDrawable(index)
        } else {
            null
        }
    }.getOrNull()
}

fun TypedArray.getBooleanOrNull(index: Int): Boolean? {
    return runCatching {
        if (hasValue(index)) {
            getBoolean(index, false)
        } else {
            null
        }
    }.getOrNull()
}

var View.topPadding: Int
    get() = paddingTop
    set(value) {
        // Each setter rewrites all four sides, keeping the other three as they are.
        setPadding(paddingLeft, value, paddingRight, paddingBottom)
    }
var View.bottomPadding: Int
    get() = paddingBottom
    set(value) {
        setPadding(paddingLeft, paddingTop, paddingRight, value)
    }
var View.leftPadding: Int
    get() = paddingLeft
    set(value) {
        setPadding(value, paddingTop, paddingRight, bottomPadding)
    }
var View.rightPadding: Int
    get() = paddingRight
    set(value) {
        setPadding(paddingLeft, paddingTop, value, bottomPadding)
    }
var View.startPadding: Int
    get() = if (GlobalDirectionUtil.isRtl()) paddingRight else paddingLeft
    set(value) {
        if (GlobalDirectionUtil.isRtl()) {
            setPadding(paddingLeft, paddingTop, value, bottomPadding)
        } else {
            setPadding(value, paddingTop, paddingRight, bottomPadding)
        }
    }
var View.endPadding: Int
    get() = if (GlobalDirectionUtil.isRtl()) paddingLeft  else paddingRight
    set(value) {
        if (GlobalDirectionUtil.isRtl()) {
            setPadding(value, paddingTop, paddingRight, bottomPadding)
        } else {
            setPadding(paddingLeft, paddingTop, value, bottomPadding)
        }
    }

/** Function form of [bottomPadding], as callers write it: `view.setBottomPadding(8)`. */
@JvmName("bottomPaddingSet")
fun View.setBottomPadding(padding: Int) {
    bottomPadding = padding
}
