/*
 * Builds the pointer-up log line from the scroll offset, the next-room view's translation and the
 * image height, all read at invocation.
 */
package com.dorbetia.live.fragment.room

internal class PointerUpLog(
    private val scrollY: Float,
    private val listener: RoomGestureFrameLayoutListener,
    private val imgHeight: Int
) : () -> Any? {
    override fun invoke(): Any? =
        "onPointerUp: scrollY=$scrollY, translationY=${listener.binding.flNextRoom.translationY}" +
                ", canMove(${scrollY > 0})=${
                    listener.canMove(scrollY > 0)
                }, imgHeight=$imgHeight"
}
