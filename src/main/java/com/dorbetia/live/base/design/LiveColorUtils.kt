/*
 * Resolves the live theme colors from resources, with the main color available at any alpha from 0
 * to 255 or as a fraction.
 */
package com.dorbetia.live.base.design

import com.dorbetia.base.library.R
import com.blankj.utilcode.util.ColorUtils

object LiveColorUtils {
    @get:JvmName("mainColorOpaque")
    val mainColor: Int
        get() = getMainColor(255)

    fun getMainColor(): Int = mainColor

    /**
     * A fraction of 0.5 gives alpha 127, because the product 127.5 is truncated.
     */
    fun getMainColor(alphaPercent : Float): Int = getMainColor((alphaPercent * 255).toInt())

    fun getMainColor(alpha: Int): Int =
        ColorUtils.setAlphaComponent(
            ColorUtils.getColor(R.color.live_main_color), alpha
        )

    fun getMainColorDark(): Int {
        return ColorUtils.getColor(R.color.live_main_color_dark)
    }

    fun getDisableColor(): Int {
        return ColorUtils.getColor(R.color.live_disable_color)
    }
}
