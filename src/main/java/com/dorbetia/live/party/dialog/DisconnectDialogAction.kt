/*
 * Dialog button handler that asks the view model to leave the seat in the given room, then runs an
 * optional follow-up callback.
 */
package com.dorbetia.live.party.dialog

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.party.viewmodel.PartyModeViewModel

internal class DisconnectDialogAction(
    private val partyViewModel: PartyModeViewModel,
    private val roomId: Int,
    private val onPosition: (() -> Unit)?,
) : (DorbetiaDialog, DialogAction) -> Unit {
    override fun invoke(dialog: DorbetiaDialog, which: DialogAction) {
        partyViewModel.leaveSeat(roomId)
        // Any failure in the callback is printed and swallowed, so it never escapes the click;
        // leaveSeat was already requested before this point.
        try {
            onPosition?.invoke()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
