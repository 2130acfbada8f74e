/*
 * Suspends until a label is picked in a two-item dialog on the UI thread. It returns true only for
 * the first label.
 */
package com.dorbetia.live.party.dialog

import com.blankj.utilcode.util.ThreadUtils
import kotlin.coroutines.suspendCoroutine

suspend fun selectOpen(builder: PartyDebugDialog.Builder): Boolean =
    suspendCoroutine { continuation ->
        ThreadUtils.runOnUiThread(
            OpenRunnable(continuation, builder)
        )
    }
