/*
 * Resumes the selectSeat caller with the seat number parsed from the chosen label.
 */
package com.dorbetia.live.party.dialog

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SeatCallback(
    private val continuation: Continuation<Int>,
) : MaterialDialog.ListCallback {
    override fun onSelection(dialog: MaterialDialog, view: View, i: Int, sequence: CharSequence) {
        // toInt throws on non-numeric text. The labels from SeatRunnable parse to 0 through 5, so
        // "3" gives 3.
        continuation.resume(sequence.toString().toInt())
    }
}
