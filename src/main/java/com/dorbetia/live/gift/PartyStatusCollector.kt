/*
 * Re-runs the dialog's seat update on each party-status emission, and collect suspends while the
 * flow keeps running.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.dao.RoomStatusDAO
import kotlinx.coroutines.flow.collectLatest

private class PartyStatusCollector(
    private val roomStatusDao: RoomStatusDAO,
    private val dialog: GiftSelectReceiverDialog
) {
    suspend fun collect() {
        roomStatusDao.liveRoomPartyStatusFlow.collectLatest {
            // The flow name is passed as a tag, and collectLatest drops an unfinished update when
            // newer status arrives.
            dialog.updateSeats("liveRoomPartyStatusFlow")
        }
    }
}

/**
 * Refreshes the receiver list on every party-status change.
 */
internal suspend fun RoomStatusDAO.observeSeats(dialog: GiftSelectReceiverDialog) {
    PartyStatusCollector(this, dialog).collect()
}
