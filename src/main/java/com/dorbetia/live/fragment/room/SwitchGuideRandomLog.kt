/*
 * Log line pairing the caller's random tag with the listener's nextRoom, which is read at
 * invocation.
 */
package com.dorbetia.live.fragment.room

internal class SwitchGuideRandomLog(
    private val random: String,
    private val listener: RoomGestureFrameLayoutListener
) : () -> Any? {
    override fun invoke(): Any =
        "startSwitchRoomGuideAnim: [$random] nextRoom=${listener.nextRoom}."

}
