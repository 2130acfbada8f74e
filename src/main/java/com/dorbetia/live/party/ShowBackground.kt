/*
 * Shows or hides the background view of the first seat whose findSelfOnSeat result is non-null.
 */
package com.dorbetia.live.party

import com.dorbetia.live.party.bean.LiveRomPartySeatUIModel
import com.dorbetia.live.party.ui.seat.AbsPartySeat

internal fun showBackground(model: LiveRomPartySeatUIModel, show: Boolean) {
    val partySeat = model.partySeatLayout?.partySeats?.firstOrNull { seat ->
        seat.findSelfOnSeat() != null
    }
    // Nothing changes if the layout is null, if no seat matches, or if the matching seat is not an
    // AbsPartySeat.
    when (partySeat) {
        is AbsPartySeat -> {
            partySeat.showBackgroundView(show)
        }
        else -> Unit
    }
}
