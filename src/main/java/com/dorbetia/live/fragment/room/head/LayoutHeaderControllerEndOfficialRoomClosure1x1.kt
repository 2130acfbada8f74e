package com.dorbetia.live.fragment.room.head

/**
 * A fixed message prefix with a trailing space and nothing appended.
 */
internal object LayoutHeaderControllerEndOfficialRoomClosure1x1 : () -> String {
    override fun invoke(): String = "endOfficialRoom: "
}
