package com.dorbetia.android.utils

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

object ZpScreenUtils {
    private val windowManager: WindowManager
        get() = ZpUtils.app.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /** Full width of the display in px, system bars included. */
    @JvmStatic
    fun getScreenWidth(): Int {
        val point = Point()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealSize(point)
        return point.x
    }

    /** Full height of the display in px, system bars included. */
    @JvmStatic
    fun getScreenHeight(): Int {
        val point = Point()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealSize(point)
        return point.y
    }

    /** Height in px the app can use, without the navigation bar. */
    @JvmStatic
    fun getAppScreenHeight(): Int {
        val point = Point()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getSize(point)
        return point.y
    }
}
