/*
 * On a voice-room status change, refreshes the dialog's bottom buttons and gift-value entrance,
 * but only while the room is in chat-room mode.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.chatroom.property.LiveRoomVoiceRoomSync
import com.dorbetia.live.status.bean.room.RoomMode

suspend fun onLiveRoomVoiceStatusChanged(
    dialog: UserCardDialog,
    sync: LiveRoomVoiceRoomSync
) {
    if (dialog.getRoomMode() != RoomMode.CHAT_ROOM) return
    dialog.updateBottomButtons("liveRoomVoiceStatusFlow")
    dialog.updateGiftValueEntrance("liveRoomVoiceStatusFlow")
}
