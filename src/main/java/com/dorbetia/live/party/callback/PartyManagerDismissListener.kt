/*
 * Clears the interface's stored manager dialog on dismiss; the dismissed dialog itself is not
 * inspected.
 */
package com.dorbetia.live.party.callback

import android.content.DialogInterface

class PartyManagerDismissListener(
    private val partyInterface: PartyInterface
) : Function1<DialogInterface, Unit> {
    override fun invoke(it: DialogInterface) {
        partyInterface.partyManagerDialog = null
    }
}
