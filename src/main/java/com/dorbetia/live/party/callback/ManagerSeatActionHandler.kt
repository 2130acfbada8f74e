/*
 * Opens the seat action dialog for a tapped seat with manager rights and not anchor rights, as
 * long as the party fragment is attached; otherwise the tap is only logged.
 */
package com.dorbetia.live.party.callback

import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.party.dialog.PartySeatActionDialog
import com.dorbetia.live.party.widget.SeatGroup

class ManagerSeatActionHandler(
    private val viewSeatGroup: SeatGroup,
    private val partyInterface: PartyInterface
) : (Int, AccountItem, Int) -> Unit {
    override fun invoke(seatNo: Int, account: AccountItem, index: Int) {
        LogManager.d("PartyInterface", "管理员显示座位操作弹窗: seatNo=$seatNo, ${account.nickname}")
        partyInterface.fragment?.let {
            // The audience-link check is passed as a function object, so it is evaluated each time
            // the dialog calls it rather than being fixed when the dialog opens.
            PartySeatActionDialog.Builder(
                fragment = it,
                roomId = partyInterface.roomId,
                seatNo = seatNo,
                account = account,
                isAnchor = false,
                isManager = true,
                isAudienceLink = ManagerSeatActionAudienceCheck(partyInterface)
            ).show(it.childFragmentManager)
        }
    }
}
