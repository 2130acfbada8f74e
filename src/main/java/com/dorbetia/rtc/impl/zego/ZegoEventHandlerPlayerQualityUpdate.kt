/*
 * Converts a Zego playback quality report into RtcPlayStreamQuality, keeping only video bitrate
 * and render FPS tagged with the given uid, and emits it on the handler's event.
 */
package com.dorbetia.rtc.impl.zego

import com.dorbetia.rtc.api.data.RtcPlayStreamQuality
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality

internal suspend fun ZegoEventHandler.emitPlayStreamQuality(
    uid: Int,
    zegoQuality: ZegoPlayStreamQuality
) {
    playStreamQualityEvent.emit(
        RtcPlayStreamQuality(
            uid = uid,
            videoKBPS = zegoQuality.videoKBPS,
            videoRenderFPS = zegoQuality.videoRenderFPS
        )
    )
}
