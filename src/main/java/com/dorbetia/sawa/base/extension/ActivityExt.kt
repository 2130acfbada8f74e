/*
 * Activity extensions that read the current screen orientation and load drawables resolved against
 * the activity's theme, optionally with preset bounds.
 */
package com.dorbetia.sawa.base.extension

import android.app.Activity
import android.content.res.Configuration
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.dorbetia.sawa.base.bean.Orientation

val Activity.orientation: Orientation
    get() = when (resources.configuration.orientation) {
        // Any other configuration value, including undefined, falls through to PORTRAIT.
        Configuration.ORIENTATION_LANDSCAPE -> Orientation.LANDSCAPE
        else -> Orientation.PORTRAIT
    }

fun Activity.getDrawable(@DrawableRes resId: Int): Drawable? {
    return ResourcesCompat.getDrawable(resources, resId, theme)
}

fun Activity.getDrawable(@DrawableRes resId: Int, width: Int, height: Int): Drawable? {
    // ?.apply skips setBounds when no drawable comes back; width 48 and height 24 give bounds
    // (0,0)-(48,24).
    return ResourcesCompat.getDrawable(resources, resId, theme)?.apply {
        setBounds(0,0, width, height)
    }
}
