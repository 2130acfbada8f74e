package com.dorbetia.android.utils

object ZpConvertUtils {
    /** px to sp with the app's current font scale, e.g. 42 px at scaledDensity 3 gives 14. */
    @JvmStatic
    fun px2sp(pxValue: Float): Float = pxValue / ZpUtils.app.resources.displayMetrics.scaledDensity
}
