/*
 * Reacts to face-tracking status from the renderer. Once a status of 1 or more arrives, it runs
 * the publish task, cancels the given job and clears FaceUnityManager.onTrackStatusCallback.
 */
package com.dorbetia.live.party

import com.dorbetia.live.faceunity.FURenderer
import com.faceunity.core.enumeration.FUAIProcessorEnum
import com.dorbetia.library.log.L
import com.dorbetia.live.rtc.faceunity.FaceUnityManager
import kotlinx.coroutines.Job

class ChangeResolutionTrackingListener internal constructor(
    private val publishTask: Runnable,
    private val job: Job,
    private val controller: AbsPartyController
) : FURenderer.OnTrackingStatusChangedListener {
    override fun onTrackingStatusChanged(type: FUAIProcessorEnum, status: Int) {
        // Statuses below 1 are ignored, so the listener keeps waiting for a later callback.
        if (status >= 1) {
            L.i("AbsPartyManager") {
                "changeResolution, onTrackStatusCallback isStartPush: ${controller.isStartPush}"
            }
            publishTask.run()
            job.cancel()
            FaceUnityManager.onTrackStatusCallback = null
        }
    }
}
