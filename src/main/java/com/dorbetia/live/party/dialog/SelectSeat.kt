/*
 * Suspends until a seat from 0 to 5 is picked in a UI-thread dialog with the given title, then
 * returns it.
 */
package com.dorbetia.live.party.dialog

import com.blankj.utilcode.util.ThreadUtils
import kotlin.coroutines.suspendCoroutine

suspend fun selectSeat(builder: PartyDebugDialog.Builder, title: String): Int = suspendCoroutine {
    ThreadUtils.runOnUiThread(
        SeatRunnable(it, builder, title)
    )
}
