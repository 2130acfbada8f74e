/*
 * Resumes the selectOpen caller with true or false, depending on which list label was chosen.
 */
package com.dorbetia.live.party.dialog

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class OpenCallback(
    private val continuation: Continuation<Boolean>,
) : MaterialDialog.ListCallback {
    override fun onSelection(dialog: MaterialDialog, view: View, i: Int, sequence: CharSequence) {
        // Only the exact label "开" gives true. "关" or any other text gives false.
        continuation.resume(sequence == "开")
    }
}
