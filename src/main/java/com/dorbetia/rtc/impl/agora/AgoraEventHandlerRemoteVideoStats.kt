package com.dorbetia.rtc.impl.agora

import com.dorbetia.rtc.api.data.RtcPlayStreamQuality
import io.agora.rtc2.IRtcEngineEventHandler

internal suspend fun AgoraEventHandler.emitRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats) {
    // The play frame rate is the renderer output rate, so it counts frames drawn for this uid.
    playStreamQualityEvent.emit(
        RtcPlayStreamQuality(
            userId = stats.uid,
            playBitRate = stats.receivedBitrate,
            playFrameRate = stats.rendererOutputFrameRate,
        )
    )
}
