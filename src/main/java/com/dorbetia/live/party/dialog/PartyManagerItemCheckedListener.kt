/*
 * Forwards a toggle on one option row of the party manager dialog to the matching room setting on
 * the dialog's party view model, passing the dialog's room id and the new checked state.
 */
package com.dorbetia.live.party.dialog

import com.dorbetia.live.base.zpbaseui.widget.CommonRegularOptionItemView

class PartyManagerItemCheckedListener(
    private val type: PartyManagerDialog.Type,
    private val dialog: PartyManagerDialog
) : CommonRegularOptionItemView.OnCheckedListener {

    override fun onChecked(isChecked: Boolean) {
        // Each Type maps to exactly one setter, so a single checked change causes one view model
        // call.
        when (type) {
            PartyManagerDialog.Type.SeatNeedConfirm -> {
                dialog.partyViewModel.setRoomSeatNeedConfirm(dialog.roomId, isChecked)
            }
            PartyManagerDialog.Type.AllowOpenCamera -> {
                dialog.partyViewModel.setRoomAllowOpenCamera(dialog.roomId, isChecked)
            }
            PartyManagerDialog.Type.AllowManager -> {
                dialog.partyViewModel.setRoomAllowManager(dialog.roomId, isChecked)
            }
            PartyManagerDialog.Type.ReceiveGift -> dialog.partyViewModel.setRoomAllowReceiveGift(
                dialog.roomId,
                isChecked
            )
        }
    }
}
