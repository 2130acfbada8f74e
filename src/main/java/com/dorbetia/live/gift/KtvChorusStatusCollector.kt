/*
 * Re-runs the dialog's seat update on each KTV chorus-status emission, and collect suspends while
 * the flow keeps running.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.dao.RoomStatusDAO
import kotlinx.coroutines.flow.collectLatest

private class KtvChorusStatusCollector(
    private val roomStatusDao: RoomStatusDAO,
    private val dialog: GiftSelectReceiverDialog
) {
    suspend fun collect() {
        roomStatusDao.ktvChorusStatusFlow.collectLatest {
            // The flow name is passed as a tag, and collectLatest cancels an unfinished update
            // when a newer status arrives.
            dialog.updateSeats("ktvChorusStatusFlow")
        }
    }
}

/**
 * Refreshes the receiver list on every KTV chorus-status change.
 */
internal suspend fun RoomStatusDAO.observeKtvSeats(dialog: GiftSelectReceiverDialog) {
    KtvChorusStatusCollector(this, dialog).collect()
}
