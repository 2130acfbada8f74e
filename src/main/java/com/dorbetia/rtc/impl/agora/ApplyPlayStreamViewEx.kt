/*
 * Binds a texture view to one remote user's video on a named channel connection rather than the
 * engine's main one.
 */
package com.dorbetia.rtc.impl.agora

import android.view.TextureView
import com.dorbetia.rtc.api.data.RtcConnection
import com.dorbetia.rtc.api.data.RtcID
import io.agora.rtc2.video.VideoCanvas

internal fun AgoraRtcImpl.applyPlayStreamViewEx(view: TextureView, id: RtcID, rtcConnection: RtcConnection) {
    val video: VideoCanvas = VideoCanvas(view).apply {
        uid = id.uid
    }
    val connection = io.agora.rtc2.RtcConnection().apply {
        channelId = rtcConnection.channel
        // The local uid comes from the login state kept by the event handler.
        localUid = eventHandler.loginUid
    }
    engine.setupRemoteVideoEx(video, connection)
}
