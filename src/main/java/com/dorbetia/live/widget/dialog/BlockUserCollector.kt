/*
 * Applies each block result from a flow to the shown account card, then asks the dialog to redraw
 * its follow state.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.bean.live_room.BlockUserRsp
import kotlinx.coroutines.flow.FlowCollector

class BlockUserCollector(private val account: AccountCard, private val dialog: UserCardDialog
) : FlowCollector<BlockUserRsp> {
    override suspend fun emit(value: BlockUserRsp) {
        account.inMyBlack = value.isBlocked
        // Blocking clears both follow links, so the dialog receives false, false; unblocking keeps
        // their earlier values.
        if (value.isBlocked) {
            account.isFollowed = false
            account.isMyFan = false
        }
        dialog.onFollowChange(account.isFollowed, account.isMyFan)
    }
}
