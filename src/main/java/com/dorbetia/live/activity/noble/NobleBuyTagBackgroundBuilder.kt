/*
 * Styles a LiveDrawable builder with radius 7, radiusType 0 and one colour parsed from the
 * BuyConfig tag background string, read on each invoke.
 */
package com.dorbetia.live.activity.noble

import com.dorbetia.live.base.config.bean.BuyConfig
import com.dorbetia.live.base.drawable.LiveDrawable
import com.dorbetia.live.base.utils.Utils

private class NobleBuyTagBackgroundBuilder internal constructor(
    private val config: BuyConfig
) : (LiveDrawable.Builder) -> Unit {
    override fun invoke(drawable: LiveDrawable.Builder) {
        drawable.radius = 7
        drawable.radiusType = 0
        drawable.colors = intArrayOf(Utils.parseColor(config.tagBgColor))
    }
}
