/*
 * Logs a voice-room sync and refreshes the compact status in any mode; only in CHAT_ROOM does it
 * diff the seats against the last voice seats.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.library.log.L
import com.dorbetia.live.chatroom.property.LiveRoomVoiceRoomSync
import com.dorbetia.live.status.bean.room.RoomMode

internal fun AbsRoomStatusController.onLiveRoomVoiceStatus(sync: LiveRoomVoiceRoomSync) {
    L.d("RoomStatusController") { "liveRoomVoice: $sync" }
    roomStatusAny.updateRoomStatusCompact("RoomStatusController-liveRoomVoiceStatusFlow")
    if (roomMode == RoomMode.CHAT_ROOM) {
        onPartySeats(lastVoiceSeats, sync.seats, "liveRoomVoiceStatusFlow")
        // Updated only in CHAT_ROOM, so in other modes the baseline keeps its old seats.
        lastVoiceSeats = sync.seats
    }
}
