/*
 * Asks the gift dialog to recheck whether gifts may be received each time the room's live call
 * state flow emits, ignoring the emitted value.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.dao.RoomStatusDAO

import kotlinx.coroutines.flow.collect

class AllowReceiveGiftCallStateCollector(
    private val roomStatusDAO: RoomStatusDAO,
    private val fragment: GiftDialogFragment,
) {
    suspend operator fun invoke() {
        roomStatusDAO.liveCallStateFlow.collect {
            fragment.updateAllowReceiveGift("liveCallStateFlow")
        }
    }
}
