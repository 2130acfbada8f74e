/*
 * Window helpers for activities: one lays content under a transparent or colored status bar with
 * light or default icons, and the other pads a given view, or the content root, down by the status
 * bar height.
 */
package com.lorrelix.social.xjfad.base

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import com.dorbetia.sawa.base.extension.colorGlobal
import com.blankj.utilcode.util.BarUtils

fun Activity.setTransparentStatusBar(
    lightMode: Boolean = true,
    @ColorRes statusBarResId: Int = 0,
) {
    window?.decorView?.run {
        systemUiVisibility = if (lightMode) {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
    window?.run {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // A resource id of 0 means no color was given, so the bar stays transparent; any other id
        // is resolved through colorGlobal.
        statusBarColor =
            if (statusBarResId == 0) Color.TRANSPARENT else statusBarResId.colorGlobal
    }
}

fun Activity.fitStatusBarHeight(view: View? = null, zeroHeight: Boolean = false) {
    val height = if (zeroHeight) 0 else BarUtils.getStatusBarHeight()
    if (view == null) {
        findViewById<View>(android.R.id.content).setPadding(0, height, 0, 0)
    } else {
        view.setPadding(0, height, 0, 0)
    }
}
