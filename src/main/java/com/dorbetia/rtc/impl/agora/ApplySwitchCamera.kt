/*
 * Switches to the front or back camera and reports the engine's result.
 */
package com.dorbetia.rtc.impl.agora

internal fun AgoraRtcImpl.applySwitchCamera(front: Boolean) {
    val cameraId = if (front) AgoraRtcImpl.frontCameraId else AgoraRtcImpl.backCameraId
    // An empty stored id falls back to the argument-free switchCamera call.
    val result = if (cameraId.isNotEmpty()) {
        engine.switchCamera(cameraId)
    } else {
        engine.switchCamera()
    }
    onApiCalledResult("switchCamera", result)
}
