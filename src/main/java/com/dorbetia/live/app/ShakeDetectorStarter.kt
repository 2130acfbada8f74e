/*
 * Waits 2.5 seconds, then starts the shake detector only if an IDebugService is registered.
 */
package com.dorbetia.live.app

import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.debug.api.IDebugService

import kotlinx.coroutines.delay

internal suspend fun startShakeDetectorAfterDelay() {
    // If the coroutine is cancelled during the delay, the detector is never started.
    delay(2500L)
    ServiceProviders.getService(IDebugService::class.java)?.startShakeDetector()
}
