/*
 * Opens the seat action dialog for a tapped seat with the anchor flag set and the manager flag
 * cleared, the mirror of the manager handler.
 */
package com.dorbetia.live.party.callback

import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.party.dialog.PartySeatActionDialog
import com.dorbetia.live.party.widget.SeatGroup

class StreamerSeatActionHandler(
    private val viewSeatGroup: SeatGroup,
    private val partyInterface: PartyInterface
) : (Int, AccountItem, Int) -> Unit {
    override fun invoke(seatNo: Int, account: AccountItem, index: Int) {
        LogManager.d("PartyInterface", "主播端显示座位操作弹窗: seatNo=$seatNo, ${account.nickname}")
        // With a null fragment the tap is only logged; otherwise the dialog is shown on the
        // fragment's child fragment manager, so it belongs to that fragment.
        partyInterface.fragment?.let {
            PartySeatActionDialog.Builder(
                fragment = it,
                roomId = partyInterface.roomId,
                seatNo = seatNo,
                account = account,
                isAnchor = true,
                isManager = false,
                isAudienceLink = StreamerSeatActionAudienceCheck(partyInterface),
            ).show(it.childFragmentManager)
        }
    }
}
