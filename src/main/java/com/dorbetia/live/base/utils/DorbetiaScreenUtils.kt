/*
 * Screen helpers: one checks whether the navigation bar is showing, the other reads the
 * system-defined navigation bar height in pixels.
 */
package com.dorbetia.live.base.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window

object DorbetiaScreenUtils {
    /**
     * 判断导航栏是否可见
     */
    @JvmStatic
    fun isNavBarVisible(window: Window): Boolean {
        val decorView = window.decorView as ViewGroup
        var isNavBarExist = false
        // Looks for the decor child whose resource entry name is navigationBarBackground. The bar
        // counts as visible only if that child is visible and the HIDE_NAVIGATION flag is not set;
        // otherwise the result is false.
        for (i in 0 until decorView.childCount) {
            val child = decorView.getChildAt(i)
            val id = child.id
            if (id != View.NO_ID) {
                if ("navigationBarBackground" == com.blankj.utilcode.util.Utils.getApp().resources.getResourceEntryName(
                        id
                    )
                ) {
                    if (child.visibility == View.VISIBLE) {
                        isNavBarExist = true
                        break
                    }
                }
            }
        }
        val isFullScreen =
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != 0
        return if (isNavBarExist) {
            !isFullScreen
        } else {
            isNavBarExist
        }
    }

    /**
     * 获取虚拟按键栏高度
     */
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // An identifier of 0 means the platform defines no such dimension, so 0 is returned; the
        // value does not depend on whether the bar is shown.
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }
}
