package com.dorbetia.live.link.pk

import com.dorbetia.resource.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Ticks once per second until index reaches formatTime or the scope is cancelled.
 * formatTime.element is re-read on every tick, so the caller can change it while the loop runs.
 */
suspend fun CoroutineScope.smokeTimerLoop(
    formatTime: Ref.IntRef,
    helper: PkSmokeAnimHelper
) {
    var index = 0
    while (isActive) {
        delay(1000L)
        if (index >= formatTime.element) {
            helper.stopSmokeAnim()
            return
        }
        // The shown value is formatTime - index - 2, never below 0. For example, formatTime 5 shows
        // 3 on the first tick (index 0).
        helper.pkLayout.tvSmokeTimer.text = String.format(
            helper.context.getString(R.string.live_smoke_timer),
            (formatTime.element - (index + 1) - 1).coerceAtLeast(0)
        )
        index++
    }
}
