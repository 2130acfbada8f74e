/*
 * Rebuilds the gift dialog's receiver list from live-call state. For each emitted state it reads
 * the room detail, takes the sorted seats, keeps only other users whose call is connecting, maps
 * them to receiver entries and then stops the refresh spinner.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.call.CallStatusEnum
import com.dorbetia.live.dao.RoomStatusDAO
import kotlinx.coroutines.flow.collectLatest

private class CallStateCollector(
    private val roomStatusDao: RoomStatusDAO,
    private val dialog: GiftSelectReceiverDialog
) {
    suspend fun collect() {
        // collectLatest cancels a rebuild still running when a newer call state arrives.
        roomStatusDao.liveCallStateFlow.collectLatest {
            // Without room detail this emission is skipped, so the list and spinner stay
            // unchanged.
            val roomDetail = dialog.liveDAO.getRoomDetail(dialog.roomId)
                ?: return@collectLatest
            val sortedSeats = it.getSortedSeats(dialog.roomId)
            dialog.adapter.setList(sortedSeats
                .filter { item ->
                    item.accountId != roomDetail.myId && item.getCallStatusEnum() == CallStatusEnum.CONNECTING
                }.map { item ->
                    GiftSelectReceiverDialog.ReceiveGiftAccountInfo(
                        item.accountId,
                        item.nickname,
                        item.icon,
                        item.headCardIcon,
                        item.headdress,
                        item.headdressExpireAt,
                        item.roomId,
                    )
                })
            // This is reached only after the list is set.
            dialog.binding.refreshLayout.isRefreshing = false
        }
    }
}

/**
 * Fills the receiver list from the live-call seats while the dialog observes.
 */
internal suspend fun RoomStatusDAO.observeLiveCallSeats(dialog: GiftSelectReceiverDialog) {
    CallStateCollector(this, dialog).collect()
}
