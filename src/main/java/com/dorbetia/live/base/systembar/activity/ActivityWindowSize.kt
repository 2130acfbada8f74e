package com.dorbetia.live.base.systembar.activity

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics

/**
 * The width of [activity]'s window in px, system bars included. In split screen or a freeform
 * window this is the window's width, not the device's.
 */
fun getScreenWidth(activity: Activity): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        activity.windowManager.currentWindowMetrics.bounds.width()
    } else {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        if (activity.isInMultiWindowMode) {
            activity.window.decorView.width.takeIf { it > 0 } ?: metrics.widthPixels
        } else {
            metrics.widthPixels
        }
    }
}
