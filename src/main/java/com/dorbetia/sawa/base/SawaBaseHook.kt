package com.dorbetia.sawa.base

object SawaBaseHook {
    /**
     * Can be replaced at runtime. It reports left-to-right until something assigns a real check.
     */
    var isRtl: () -> Boolean = { false }

    /** Function form of the [isRtl] setter: `SawaBaseHook.setRtl { ... }`. */
    @JvmName("rtlSet")
    fun setRtl(block: () -> Boolean) {
        isRtl = block
    }
}
