package com.dorbetia.live.base.utils

import android.app.Activity
import android.graphics.Color
import android.view.View

object StatusbarColorUtils {

    /**
     * Status bar icons in a light or a dark tone, whichever is closer to color: white (-1) gives
     * light icons, black gives dark ones.
     */
    @JvmStatic
    fun setStatusBarDarkIcon(activity: Activity, color: Int) {
        val decorView = activity.window.decorView
        val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (luminance < 0.5) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
