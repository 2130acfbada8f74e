package com.dorbetia.live.activity.noble

import com.dorbetia.live.base.config.bean.BuyConfig
import com.dorbetia.live.base.drawable.LiveDrawable
import com.dorbetia.live.base.utils.Utils

/**
 * Identical to NobleBuyActivityBind5Lambda1 and used with the same BuyConfig tag colour.
 */
private class NobleBuyActivityBind5Lambda2 internal constructor(
    private val config: BuyConfig
) : (LiveDrawable.Builder) -> Unit {
    override fun invoke(drawable: LiveDrawable.Builder) {
        drawable.setRadius(7)
        drawable.setRadiusType(0)
        drawable.setColors(intArrayOf(Utils.parseColor(config.tagBgColor)))
    }
}
