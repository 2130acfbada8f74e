/*
 * Shows the user card for a tapped seat occupant, built from the seat group's context, the account
 * id and the room id.
 */
package com.dorbetia.live.party.callback

import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.party.widget.SeatGroup
import com.dorbetia.live.widget.dialog.UserCardDialog

class SeatUserCardCallback(
    private val viewSeatGroup: SeatGroup,
    private val partyInterface: PartyInterface
) : (Int, AccountItem, Int) -> Unit {
    override fun invoke(seatNo: Int, account: AccountItem, index: Int) {
        LogManager.d("PartyInterface", "显示用户卡片: seatNo=$seatNo, ${account.nickname}")
        // isLink falls back to false when no fragment is attached, so the card still opens without
        // one.
        UserCardDialog(
            viewSeatGroup.context,
            account.accountId,
            partyInterface.roomId,
            isLink = partyInterface.fragment?.isAudienceLink() ?: false,
            from = "聚会模式-座位"
        ).show()
    }
}
