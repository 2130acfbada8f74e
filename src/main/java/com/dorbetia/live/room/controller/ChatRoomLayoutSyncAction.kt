/*
 * Acts as a suspending callback that copies the layout from a non-null voice-room sync with a
 * nonzero roomId into the controller's chatRoomLayout.
 */
package com.dorbetia.live.room.controller

import com.dorbetia.live.chatroom.property.LiveRoomVoiceRoomSync

internal class ChatRoomLayoutSyncAction(private val controller: SwitchCreateRoomTypeController): suspend (LiveRoomVoiceRoomSync?) -> Unit  {
    override suspend fun invoke(sync: LiveRoomVoiceRoomSync?) {
        // roomId 为 0 时不更新布局
        if (sync != null && sync.roomId != 0){
            controller.chatRoomLayout = sync.getLayout()
        }
    }
}
