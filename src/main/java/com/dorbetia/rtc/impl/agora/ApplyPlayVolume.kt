/*
 * Sets how loud one remote user plays locally, on the given connection's channel or, when none is
 * given, through the call without a connection.
 */
package com.dorbetia.rtc.impl.agora

import com.dorbetia.rtc.api.data.RtcConnection
import com.dorbetia.rtc.api.data.RtcID

internal fun AgoraRtcImpl.applyPlayVolume(connection: RtcConnection?, id: RtcID, progress: Int) {
    if (connection != null) {
        // The progress value goes straight through as the volume, unscaled.
        engine.adjustUserPlaybackSignalVolumeEx(id.uid, progress, io.agora.rtc2.RtcConnection().apply {
            localUid = eventHandler.loginUid
            channelId = connection.channel
        } )
    } else {
        engine.adjustUserPlaybackSignalVolume(id.uid, progress)
    }
}
