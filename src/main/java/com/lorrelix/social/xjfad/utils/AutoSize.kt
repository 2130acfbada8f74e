/*
 * Overwrites a Resources object's display metrics so that the given design size spans the full
 * screen width or height.
 */
package com.lorrelix.social.xjfad.utils

import android.content.res.Resources

object AutoSize {
    enum class AdapterSide {
        WIDTH, HEIGHT
    }

    fun setCustomDensity(res: Resources, size: Float, side: AdapterSide) {

        val displayMetrics = res.displayMetrics
        var newDensity = 0f
        when (side) {
            AdapterSide.WIDTH -> {
                // For example, a 1080 px wide screen with size 360 gives density 3.0 and
                // densityDpi 480.
                newDensity = displayMetrics.widthPixels * 1.0f / size
            }
            AdapterSide.HEIGHT -> {
                newDensity = displayMetrics.heightPixels * 1.0f / size
            }
        }
        if (newDensity != 0f) {
            // Font scaling is tied to the new density.
            displayMetrics.scaledDensity = newDensity * 1
            displayMetrics.density = newDensity
            // 160 dpi is the baseline density (density == 1)
            displayMetrics.densityDpi = (newDensity * 160).toInt()
        }
    }
}
