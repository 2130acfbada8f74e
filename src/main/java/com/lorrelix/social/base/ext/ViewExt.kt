package com.lorrelix.social.base.ext

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.lorrelix.social.base.BaseUtils

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Hidden but still taking its space (INVISIBLE), unlike gone().
 */
fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.showGone(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.showHide(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.INVISIBLE
}

val View.isShow: Boolean
    get() = visibility == View.VISIBLE

/**
 * The Activity the view lives in, found through the wrappers of its context.
 */
val View.activity: Activity
    get() {
        var context = context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        throw IllegalStateException("view $this is not in an Activity")
    }

/**
 * True while the activity can still be drawn into: not finishing and not destroyed.
 */
fun isSafe(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(BaseUtils.application, id)

fun getDp(value: Int): Int = value.dp

/**
 * Height of the app window in pixels, read on every access.
 */
val winHeight: Int
    get() = BaseUtils.application.resources.displayMetrics.heightPixels

fun String.toIntOr0(): Int = this.toIntOrNull() ?: 0
