/*
 * Context helpers that walk wrapper chains to the hosting Activity, resolve drawables and colors
 * against the context's theme, start activities from any context, and map orientation to landscape
 * or portrait.
 */
package com.dorbetia.sawa.base.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.sawa.base.bean.Orientation

fun Context.findActivity(): Activity? {
    // Recursion peels ContextWrapper layers through baseContext until an Activity appears; a
    // context that is neither ends the walk with null.
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

fun Context.getDrawableCompat(@DrawableRes resId: Int): Drawable? {
    return ResourcesCompat.getDrawable(resources, resId, theme)
}

fun Context.getColorCompat(@ColorRes resId: Int): Int {
    return ResourcesCompat.getColor(resources, resId, theme)
}

@Deprecated("请使用`Context.getColorCompact`")
fun Context.getColorCompact(@ColorRes resId: Int): Int {
    return getColorCompat(resId)
}

/**
 * 安全开启页面，即使Context不是Activity也能产生作用
 */
fun Context.safeStartActivity(intent: Intent) {
    // Only an Activity starts the intent itself; every other context hands it to ZpActivityUtils.
    if (this is Activity) {
        startActivity(intent)
    } else {
        ZpActivityUtils.startActivity(intent)
    }
}

val Context.orientation: Orientation
    get() = when (resources.configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> Orientation.LANDSCAPE
        else -> Orientation.PORTRAIT
    }
