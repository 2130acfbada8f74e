/*
 * Refreshes the dialog's button state on each voice-room sync, without reading the sync payload.
 */
package com.dorbetia.live.rank.present

import com.dorbetia.live.chatroom.property.LiveRoomVoiceRoomSync

class VoiceRoomSyncUpdater(private val dialog: PresentRankDialog) {
    suspend fun invoke(sync: LiveRoomVoiceRoomSync) = dialog.updateBtnStatus()
}
