/*
 * Runs the publish task after a fixed two-second wait, logging the controller's push state just
 * before it runs.
 */
package com.dorbetia.live.party

import com.dorbetia.library.log.L
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun changeResolutionDelay(publishTask: Runnable, controller: AbsPartyController) {
    // This wait can be cancelled: if the coroutine is cancelled here, the publish task never runs.
    delay(2000.milliseconds)
    L.i("AbsPartyManager") {
        "changeResolution, delay isStartPush: ${controller.isStartPush} "
    }
    publishTask.run()
}
