/*
 * Constant log text recording that the pointer-up handler was called.
 */
package com.dorbetia.live.fragment.room

internal object PointerUpCallLog : () -> Any? {
    override fun invoke(): Any? = "onPointerUp()"
}
