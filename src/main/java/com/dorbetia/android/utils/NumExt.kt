/*
 * Converts pixels to dp or sp by dividing by density or scaled density and adding 0.5 before
 * truncating, so 50 px at density 3 becomes 17. Metrics come from the top activity, then the app
 * context, then system resources.
 */
package com.dorbetia.android.utils

import android.content.res.Resources
import android.util.DisplayMetrics

import com.dorbetia.android.GlobalContext

private inline val displayMetrics:  DisplayMetrics
    get() = try {
        (ZpActivityUtils.getTopActivity() ?: GlobalContext.get()).resources
    } catch (t: Throwable) {
        Resources.getSystem()
    }.displayMetrics

/**
 * px > dp
 */
val Number.px2dp: Int get() = (this.toFloat() / displayMetrics.density + 0.5f).toInt()

/**
 * px > sp
 */
val Number.px2sp: Int get() = (this.toFloat() / displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * Function form of [px2dp], as callers write it: `width.getPx2dp()`.
 */
@JvmName("px2dpOfReceiver")
fun Number.getPx2dp(): Int = px2dp
