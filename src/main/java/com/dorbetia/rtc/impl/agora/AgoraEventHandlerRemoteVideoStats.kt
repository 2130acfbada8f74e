/*
 * Maps Agora remote video stats for one remote uid into an RtcPlayStreamQuality, carrying received
 * bitrate and renderer output frame rate as Doubles, and emits it on playStreamQualityEvent.
 */
package com.dorbetia.rtc.impl.agora

import com.dorbetia.rtc.api.data.RtcPlayStreamQuality
import io.agora.rtc2.IRtcEngineEventHandler

internal suspend fun AgoraEventHandler.emitRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats) {
    playStreamQualityEvent.emit(
        RtcPlayStreamQuality(
            uid = stats.uid,
            videoKBPS = stats.receivedBitrate.toDouble(),
            videoRenderFPS = stats.rendererOutputFrameRate.toDouble(),
        )
    )
}
