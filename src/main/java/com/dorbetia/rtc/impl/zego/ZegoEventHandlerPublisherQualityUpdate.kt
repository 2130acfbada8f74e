/*
 * Maps a Zego publish quality report to RtcPublishStreamQuality, keeping the capture, encode and
 * send frame rates plus round-trip time, and emits it on the handler's publish quality event.
 */
package com.dorbetia.rtc.impl.zego

import com.dorbetia.rtc.api.data.RtcPublishStreamQuality
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality

internal suspend fun ZegoEventHandler.emitPublishStreamQuality(zegoQuality: ZegoPublishStreamQuality) {
    publishStreamQualityEvent.emit(
        RtcPublishStreamQuality(
            videoCaptureFPS = zegoQuality.videoCaptureFPS,
            videoEncodeFPS = zegoQuality.videoEncodeFPS,
            videoSendFPS = zegoQuality.videoSendFPS,
            rtt = zegoQuality.rtt
        )
    )
}
