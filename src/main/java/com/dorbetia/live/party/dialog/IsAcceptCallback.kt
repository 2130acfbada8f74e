/*
 * Resumes the waiting selectIsAccept caller with the Boolean that matches the chosen list label.
 */
package com.dorbetia.live.party.dialog

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class IsAcceptCallback(
    private val continuation: Continuation<Boolean>,
) : MaterialDialog.ListCallback {
    override fun onSelection(dialog: MaterialDialog, view: View, i: Int, sequence: CharSequence) {
        // String.toBoolean is true only for a case-insensitive "true", so the "false" item gives
        // false.
        continuation.resume(sequence.toString().toBoolean())
    }
}
