package com.dorbetia.sawa.base.extension

// Scales a size designed for a 375-wide layout to a 360-wide one.
internal object ViewExtAllViewsFit375Closure : (Int) -> Int {
    /**
     * Truncates: 100 gives 100 / 375 * 360 = 96.
     */
    override fun invoke(px: Int): Int = (px / 375f * 360).toInt()
}
