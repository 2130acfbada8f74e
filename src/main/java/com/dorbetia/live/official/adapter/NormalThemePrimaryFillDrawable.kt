/*
 * Configures a LiveDrawable builder as a filled block in the theme's primary color, with radius 5,
 * radiusType 3 and 10 padding on both sides.
 */
package com.dorbetia.live.official.adapter

import com.dorbetia.live.base.drawable.LiveDrawable

internal class NormalThemePrimaryFillDrawable(private val theme: OfficialTheme) : (LiveDrawable.Builder) -> Unit {
    override fun invoke(drawable: LiveDrawable.Builder) {
        drawable.run {
            colors = intArrayOf(theme.primaryColor)
            radiusType = 3
            radius = 5
            paddingLeft = 10
            paddingRight = 10
        }
    }
}
