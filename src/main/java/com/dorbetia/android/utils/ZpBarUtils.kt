package com.dorbetia.android.utils

import android.app.Activity
import android.view.Window
import androidx.annotation.ColorInt
import com.blankj.utilcode.util.BarUtils

/**
 * Status and navigation bar helpers of this library; the work is done by utilcode's [BarUtils].
 */
object ZpBarUtils {
    @JvmStatic
    fun getStatusBarHeight(): Int = BarUtils.getStatusBarHeight()

    @JvmStatic
    fun getNavBarHeight(): Int = BarUtils.getNavBarHeight()

    @JvmStatic
    fun isSupportNavBar(): Boolean = BarUtils.isSupportNavBar()

    @JvmStatic
    fun isNavBarVisible(activity: Activity): Boolean = BarUtils.isNavBarVisible(activity)

    @JvmStatic
    fun setNavBarColor(window: Window, @ColorInt color: Int) {
        BarUtils.setNavBarColor(window, color)
    }

    @JvmStatic
    fun setNavBarLightMode(window: Window, isLightMode: Boolean) {
        BarUtils.setNavBarLightMode(window, isLightMode)
    }
}
