/*
 * Constant log text for the pointer-up branch that resets the item view's movement.
 */
package com.dorbetia.live.fragment.room

internal object PointerUpResetLog : () -> Any? {
    override fun invoke(): Any? = "onPointerUp-resetItemViewMove"
}
