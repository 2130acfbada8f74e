/*
 * Suspends until true or false is picked in a list dialog posted to the UI thread, and returns
 * that choice.
 */
package com.dorbetia.live.party.dialog

import com.blankj.utilcode.util.ThreadUtils
import kotlin.coroutines.suspendCoroutine

suspend fun selectIsAccept(builder: PartyDebugDialog.Builder): Boolean =
    suspendCoroutine { continuation ->
        ThreadUtils.runOnUiThread(
            IsAcceptRunnable(
                continuation, builder
            )
        )
    }
