package com.dorbetia.album.utils

import android.content.res.Resources
import android.graphics.Point

/**
 * 屏幕工具
 */
object ScreenUtils {

    /**
     * A display taller than 16:9 counts as full screen, e.g. 1080x2340 (19.5:9).
     */
    private const val FULL_SCREEN_RATIO = 1.86f

    /**
     * Display size in px, in the current orientation.
     */
    fun getScreenSize(): Point {
        val metrics = Resources.getSystem().displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * 是否全面屏
     */
    fun isFullscreen(): Boolean {
        val size = getScreenSize()
        val long = maxOf(size.x, size.y).toFloat()
        val short = minOf(size.x, size.y).toFloat()
        if (short <= 0f) return false
        return long / short > FULL_SCREEN_RATIO
    }
}
