/*
 * A singleton function object that yields a fixed idle scroll-state label, typed as Any.
 */
package com.dorbetia.live.gift.pkprop

internal object ScrollStateIdleName : () -> Any {
    override fun invoke(): Any = "SCROLL_STATE_IDLE"
}
