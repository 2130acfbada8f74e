/*
 * Shows a list of seat numbers for selectSeat, uses the caller's title as the dialog heading, and
 * sends the pick to SeatCallback.
 */
package com.dorbetia.live.party.dialog

import com.afollestad.materialdialogs.MaterialDialog
import kotlin.coroutines.Continuation

internal class SeatRunnable(
    private val continuation: Continuation<Int>,
    private val builder: PartyDebugDialog.Builder,
    private val title: String,
) : Runnable {
    override fun run() {
        MaterialDialog.Builder(builder.context)
            .items("0", "1", "2", "3", "4", "5")
            .itemsCallback(
                SeatCallback(continuation = continuation)
            )
            .title(title)
            .show()
    }

}
