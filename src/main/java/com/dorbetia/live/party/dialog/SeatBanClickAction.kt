/*
 * Handles a button on a confirmation dialog by asking the seat adapter to ban the seat captured at
 * creation.
 */
package com.dorbetia.live.party.dialog

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class SeatBanClickAction(
    private val adapter: PartyManagerDialog.SeatAdapter,
    private val seat: LiveRoomPartySeat
) : Lambda<Unit>(2), Function2<DorbetiaDialog, DialogAction, Unit> {
    override fun invoke(p1: DorbetiaDialog, p2: DialogAction) {
        // Does nothing when banSeat is unset, and the dialog and action arguments are ignored.
        adapter.banSeat?.invoke(seat)
    }
}
