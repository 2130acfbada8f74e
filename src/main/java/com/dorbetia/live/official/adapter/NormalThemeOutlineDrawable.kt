/*
 * Configures a LiveDrawable builder as a transparent pill outline: 8 padding on each side, radius
 * 100, and a 1-wide stroke in the theme's header text color.
 */
package com.dorbetia.live.official.adapter

import android.graphics.Color
import com.dorbetia.live.base.drawable.LiveDrawable

internal class NormalThemeOutlineDrawable(private val theme: OfficialTheme) : (LiveDrawable.Builder) -> Unit {
    override fun invoke(drawable: LiveDrawable.Builder) {
        drawable.colors = intArrayOf(Color.TRANSPARENT)
        drawable.paddingLeft = 8
        drawable.paddingRight = 8
        drawable.radius = 100
        drawable.strokeWidth = 1
        drawable.strokeColor = theme.headerTextColor
    }
}
