/*
 * Keeps the card's silent flag in step with room silence updates for this account.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.bean.live_room.RoomSilenceRsp
import kotlinx.coroutines.flow.FlowCollector

class SilenceCollector(private val account: AccountCard) : FlowCollector<RoomSilenceRsp> {
    override suspend fun emit(value: RoomSilenceRsp) {
        // Updates aimed at other accounts are ignored.
        if (account.id == value.accountId) {
            // An expire of 0 clears silence, and any nonzero value, say 300, sets it.
            account.isSilent = value.expire != 0
        }
    }
}
