/*
 * Refreshes the dialog's button state on each party update, without reading the party value.
 */
package com.dorbetia.live.rank.present

import com.dorbetia.live.party.propertymap.LiveRoomParty

class PartyUpdater(private val dialog: PresentRankDialog) {
    suspend fun invoke(it: LiveRoomParty) = dialog.updateBtnStatus()
}
