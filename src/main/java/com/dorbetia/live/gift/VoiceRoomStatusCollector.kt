/*
 * Re-runs the dialog's seat update on each voice-room status emission, and collect suspends while
 * the flow keeps running.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.dao.RoomStatusDAO
import kotlinx.coroutines.flow.collectLatest

private class VoiceRoomStatusCollector(
    private val roomStatusDao: RoomStatusDAO,
    private val dialog: GiftSelectReceiverDialog
) {
    suspend fun collect() {
        roomStatusDao.liveRoomVoiceStatusFlow.collectLatest {
            // The flow name is passed as a tag, and collectLatest cancels an unfinished update
            // when a newer status arrives.
            dialog.updateSeats("liveRoomVoiceStatusFlow")
        }
    }
}

/**
 * Refreshes the receiver list on every voice-room status change.
 */
internal suspend fun RoomStatusDAO.observeChatRoomSeats(dialog: GiftSelectReceiverDialog) {
    VoiceRoomStatusCollector(this, dialog).collect()
}
