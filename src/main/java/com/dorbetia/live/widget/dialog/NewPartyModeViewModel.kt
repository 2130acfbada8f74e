/*
 * Creates a new PartyModeViewModel by direct construction each time it is called.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.party.viewmodel.PartyModeViewModel

@JvmSynthetic
internal fun UserCardDialog.newPartyModeViewModel(): PartyModeViewModel {
    return PartyModeViewModel()
}
