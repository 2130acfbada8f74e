/*
 * Gives the screen width and height through DeviceUtils, from a View's context, from any Context,
 * or from BaseUtils' context when none is at hand, and formats an amount in fen as yuan.
 */
package com.dorbetia.live.base.utils

import android.content.Context
import android.view.View
import com.dorbetia.live.base.utils.sa.DeviceUtils

fun View.getScreenWidth(): Int {
    return context.getScreenWidth()
}

fun View.getScreenHeight(): Int {
    return context.getScreenHeight()
}

fun getScreenWidth(): Int {
    return BaseUtils.getContext().getScreenWidth()
}

fun getScreenHeight(): Int {
    return BaseUtils.getContext().getScreenHeight()
}

fun Context.getScreenWidth(): Int {
    return DeviceUtils.getScreenWidth(this)
}

fun Context.getScreenHeight(): Int {
    return DeviceUtils.getScreenHeight(this)
}

fun Int.fen2yuan(): String {
    val yuan = (MathUtils.getScaleRoundDown(2, this/ 100.0)).toString()
    // Strips a trailing .0 or .00 from the formatted value, so 100 fen comes out as "1".
    return if (yuan.endsWith(".0")) yuan.replace(".0", "")
        .replace(".00", "") else yuan.replace(".00", "")
}
