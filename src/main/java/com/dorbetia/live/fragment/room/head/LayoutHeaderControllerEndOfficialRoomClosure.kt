/*
 * A singleton supplier returning a constant endOfficialRoom message prefix with a trailing space.
 */
package com.dorbetia.live.fragment.room.head

internal object LayoutHeaderControllerEndOfficialRoomClosure : () -> String {
    override fun invoke(): String = "endOfficialRoom: "
}
