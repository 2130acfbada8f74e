/*
 * Builds the scroll log line, reading the next-room view's translationY when invoked rather than
 * when constructed.
 */
package com.dorbetia.live.fragment.room

internal class ScrollLog(
    private val scrollY: Float,
    private val listener: RoomGestureFrameLayoutListener
) : () -> Any? {
    override fun invoke(): Any? {
        return "onScroll: scrollY=$scrollY, translationY=${listener.binding.flNextRoom.translationY}"
    }
}
