/*
 * Extension that makes a dialog window draw edge to edge under a transparent status bar.
 * UiDelegateImpl calls it just before showing its loading dialog.
 */
@file:JvmName("UiDelegateImplKt")

package com.dorbetia.live.base.view.delegate

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.WindowManager

import com.dorbetia.sawa.base.extension.findActivity

fun Dialog.setStatusBarTransparent() {
    // 让内容延伸到状态栏下，并把状态栏设为透明
    window?.run {
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        var stableInsetBottom = 0
        // When the hosting activity's stable bottom inset is found and positive, it becomes the
        // dialog decor's bottom padding, so content stays above the navigation bar. Otherwise the
        // padding is left as it is.
        val activityDecorView = context.findActivity()?.window?.decorView?.rootView
        activityDecorView?.rootWindowInsets?.run {
            stableInsetBottom = this.stableInsetBottom
        }

        if (stableInsetBottom > 0) {
            decorView.setPadding(decorView.paddingLeft, decorView.paddingTop, decorView.paddingRight, stableInsetBottom)
        }
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = Color.TRANSPARENT
    }
}
