/*
 * Builds the room-info update text only when invoked; a null info prints roomSessionID as null
 * instead of failing.
 */
package com.dorbetia.zego

import com.zego.zegoliveroom.entity.ZegoRoomInfo

private class OnRoomInfoUpdatedMessage(
    private val info: ZegoRoomInfo?,
    private val roomID: String
) : () -> Any? {
    override fun invoke(): Any? {
        return "onRoomInfoUpdated: info={roomSessionID=${info?.roomSessionID}}, roomId=$roomID"
    }
}
