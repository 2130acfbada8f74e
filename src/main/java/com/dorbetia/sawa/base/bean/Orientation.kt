/*
 * Two-value screen orientation, with a companion helper that maps Configuration.orientation
 * integers onto it.
 */
package com.dorbetia.sawa.base.bean

import android.content.res.Configuration

/**
 * App屏幕方向
 * see: [android.app.Activity.setRequestedOrientation]
 */
enum class Orientation {
    /**
     * 竖屏
     * see: [android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT]
     */
    PORTRAIT,

    /**
     * 横屏
     * see: [android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE]
     */
    LANDSCAPE;

    companion object {
        /**
         * [Configuration.orientation]
         */
        fun ofConfigurationOrientation(orientation: Int): Orientation {
            // Only ORIENTATION_LANDSCAPE maps to LANDSCAPE; every other value, including
            // ORIENTATION_UNDEFINED, yields PORTRAIT.
            return if (orientation == Configuration.ORIENTATION_LANDSCAPE) LANDSCAPE else PORTRAIT
        }
    }
}
