/*
 * Describes a call-room-star action as text that contains the captured roomId.
 */
package com.dorbetia.live.room.controller.audienceLink

class AudienceLinkPullControllerCallRoomStarClosure(
    private val roomId: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return "callRoomStar: roomId=$roomId"
    }
}
