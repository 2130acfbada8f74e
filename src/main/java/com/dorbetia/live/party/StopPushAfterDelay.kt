/*
 * Waits delayMs, then logs and calls stopPush on the controller. If the coroutine is cancelled
 * during the wait, stopPush is skipped.
 */
package com.dorbetia.live.party

import com.dorbetia.library.log.L
import kotlinx.coroutines.delay

internal suspend fun stopPushAfterDelay(delayMs: Long, controller: AbsPartyController) {
    delay(delayMs)
    L.d("AbsPartyManager") { "scheduleStopPushTask: after delay($delayMs), stopPush" }
    controller.stopPush()
}
