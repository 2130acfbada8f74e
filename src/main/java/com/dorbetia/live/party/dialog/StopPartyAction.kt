/*
 * Handles a dialog button by asking the party view model to stop the party in the dialog's room.
 */
package com.dorbetia.live.party.dialog

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class StopPartyAction(private val dialog: PartyManagerDialog) :
    Lambda<Unit>(2), Function2<DorbetiaDialog, DialogAction, Unit> {

    override fun invoke(p1: DorbetiaDialog, p2: DialogAction) {
        // Both the dialog and the action arguments go unused.
        dialog.partyViewModel.stopParty(dialog.roomId)
    }
}
