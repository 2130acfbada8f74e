/*
 * Rescales the density fields of a context's DisplayMetrics so that the screen width spans 360
 * density units, while keeping the user's font-scale ratio. A copy of the application's metrics is
 * taken the first time the object is used, before any change, and serves as the baseline. The init
 * block then updates that copy's scaledDensity whenever the font scale changes, so later
 * updateDensity calls use the new ratio.
 */
package com.dorbetia.live.base.utils.device

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.toJson

object DensityUtils {
    private const val TAG = "DensityUtils"

    /**
     * 没有改变过 density的 displayMetrics
     */
    val originMetrics = DisplayMetrics().apply {
        setTo(getDisplayMetrics())
    }
    private val DEBUG = DevConstants.containsDevFlag(TAG)

    init {
        getApplication().registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                if (newConfig.fontScale > 0) {
                    originMetrics.scaledDensity = newConfig.fontScale * originMetrics.density
                    L.d(TAG) { "onConfigurationChanged: newConfig.fontScale=${newConfig.fontScale}, scaledDensity=${getDisplayMetrics().scaledDensity}" }
                }
            }

            override fun onLowMemory() {}
        })
        L.d(TAG) { "init: originMetrics=${originMetrics.toJson()}" }
    }

    private fun getApplication() = BaseUtils.getContext().applicationContext as Application

    private fun getDisplayMetrics(): DisplayMetrics {
        return getApplication().resources.displayMetrics
    }

    fun updateDensity(context: Context) {
        val widthPixels = context.resources.displayMetrics.widthPixels
        // For example, a width of 1080 px gives a density of 3.0, and densityDpi then becomes 480.
        val density = widthPixels / 360f
        updateDensity(context, density)
    }

    fun updateDensity(context: Context, targetDensity: Float) {
        val displayMetrics = context.resources.displayMetrics

        // Keeps the original font ratio: with an original density of 2.75 and scaledDensity of 3.3
        // (a ratio of 1.2), a target of 3.0 gives 3.6.
        val scaledDensity = targetDensity * (originMetrics.scaledDensity / originMetrics.density)
        val densityDpi = 160 * targetDensity

        if (displayMetrics.density == targetDensity) {
            if (DEBUG) {
                L.d(TAG) { "updateDensity: displayMetrics.density == density ($targetDensity)" }
            }
            return
        }

        if (DEBUG) {
            L.d(TAG) { "updateDensity修改前: ${displayMetrics.toJson()}" }
        }

        displayMetrics.density = targetDensity
        displayMetrics.scaledDensity = scaledDensity
        displayMetrics.densityDpi = densityDpi.toInt()

        if (DEBUG) {
            L.d(TAG) { "updateDensity修改后: ${displayMetrics.toJson()}" }
        }
    }
}
