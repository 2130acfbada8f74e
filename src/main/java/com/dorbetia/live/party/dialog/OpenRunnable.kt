/*
 * Shows a two-item untitled list for selectOpen and passes the continuation to OpenCallback.
 */
package com.dorbetia.live.party.dialog

import com.afollestad.materialdialogs.MaterialDialog
import kotlin.coroutines.Continuation

internal class OpenRunnable(
    private val continuation: Continuation<Boolean>,
    private val builder: PartyDebugDialog.Builder,
) : Runnable {
    override fun run() {
        MaterialDialog.Builder(builder.context)
            .items("开", "关")
            .itemsCallback(OpenCallback(continuation))
            .show()
    }

}
