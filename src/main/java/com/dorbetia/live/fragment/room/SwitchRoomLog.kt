/*
 * Log text recording whether a room switch goes to the next room.
 */
package com.dorbetia.live.fragment.room

internal class SwitchRoomLog(
    private val isNext: Boolean
) : () -> Any? {
    override fun invoke(): Any =
        "switchToAnotherRoom: isNext=$isNext"
}
