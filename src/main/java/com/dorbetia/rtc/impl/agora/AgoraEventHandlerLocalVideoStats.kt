/*
 * Converts Agora local video stats into an RtcPublishStreamQuality and emits it on the handler's
 * publishStreamQualityEvent, widening frame rates to Double and always reporting rtt as 0.
 */
package com.dorbetia.rtc.impl.agora

import com.dorbetia.rtc.api.data.RtcPublishStreamQuality
import io.agora.rtc2.IRtcEngineEventHandler

internal suspend fun AgoraEventHandler.emitLocalVideoStats(stats: IRtcEngineEventHandler.LocalVideoStats) {
    publishStreamQualityEvent.emit(
        RtcPublishStreamQuality(
            videoCaptureFPS = stats.captureFrameRate.toDouble(),
            videoEncodeFPS = stats.encoderOutputFrameRate.toDouble(),
            videoSendFPS = stats.sentFrameRate.toDouble(),
            rtt = 0
        )
    )
}
