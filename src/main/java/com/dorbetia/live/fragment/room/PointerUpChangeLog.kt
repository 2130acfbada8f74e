/*
 * Constant log text for the pointer-up branch that changes room with an animation.
 */
package com.dorbetia.live.fragment.room

internal object PointerUpChangeLog : () -> Any? {
    override fun invoke(): Any? = "onPointerUp-changeRoomWithAnim"
}
