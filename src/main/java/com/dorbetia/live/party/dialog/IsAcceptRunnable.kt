/*
 * Shows an untitled true/false list on the UI thread for selectIsAccept and hands the continuation
 * to IsAcceptCallback.
 */
package com.dorbetia.live.party.dialog

import com.afollestad.materialdialogs.MaterialDialog
import kotlin.coroutines.Continuation

internal class IsAcceptRunnable(
    private val continuation: Continuation<Boolean>,
    private val builder: PartyDebugDialog.Builder,
) : Runnable {
    override fun run() {
        MaterialDialog.Builder(builder.context)
            .items("true", "false")
            .itemsCallback(
                IsAcceptCallback(continuation = continuation)
            )
            .show()
    }

}
