/*
 * Sets up a LiveDrawable builder as a rounded shape filled with one colour, taken from the
 * BuyConfig tag background string.
 */
package com.dorbetia.live.activity.noble

import com.dorbetia.live.base.config.bean.BuyConfig
import com.dorbetia.live.base.drawable.LiveDrawable
import com.dorbetia.live.base.utils.Utils

/**
 * Identical to NobleBuyTagBackgroundBuilder and used with the same BuyConfig tag colour.
 */
private class NobleBuyActivityBind5Lambda2 internal constructor(
    private val config: BuyConfig
) : (LiveDrawable.Builder) -> Unit {
    override fun invoke(drawable: LiveDrawable.Builder) {
        drawable.radius = 7
        drawable.radiusType = 0
        // The colour string is read on each invoke, so whatever value the config holds at that
        // moment is used.
        drawable.colors = intArrayOf(Utils.parseColor(config.tagBgColor))
    }
}
