/*
 * Makes a dialog's window draw behind a transparent status bar, padding its decor view at the
 * bottom by the host activity's stable bottom inset.
 */
package com.dorbetia.live.base.utils

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * 设置系统状态栏透明
 */
fun Dialog.setStatusBarTransparent() {
    // Does nothing when the dialog has no window; later systemUiVisibility assignments overwrite
    // earlier ones, so the final assignment repeats the layout flags.
    window?.let { window ->
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Stays 0 below API 23 or without insets, which skips the padding.
        var size = 0

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Insets come from the activity window, not the dialog's own.
            val insets = window.context.getActivity()?.window?.decorView?.rootView?.rootWindowInsets
            size = insets?.stableInsetBottom ?: 0
        }
        if (size > 0) {
            val view = window.decorView
            // Only the bottom padding changes; a 126 px inset gives 126 px bottom padding.
            view.setPadding(
                view.paddingLeft, view.paddingTop, view.paddingRight, size
            )
        }

        // statusBarColor takes effect only with this flag set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        // 设置状态栏字体颜色为白色
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}
