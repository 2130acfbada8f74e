/*
 * Configures a LiveDrawable builder as a fill in the theme's secondary color with radius 5,
 * leaving padding and stroke untouched.
 */
package com.dorbetia.live.official.adapter

import com.dorbetia.live.base.drawable.LiveDrawable

internal class NormalThemeSecondaryFillDrawable(private val theme: OfficialTheme) : (LiveDrawable.Builder) -> Unit {
    override fun invoke(drawable: LiveDrawable.Builder) {
        drawable.colors = intArrayOf(theme.secondaryColor)
        drawable.radius = 5
    }
}
