/*
 * Binds a texture view to one remote user's video, picked by that user's uid, on the engine's main
 * connection.
 */
package com.dorbetia.rtc.impl.agora

import android.view.TextureView
import com.dorbetia.rtc.api.data.RtcID
import io.agora.rtc2.video.VideoCanvas

internal fun AgoraRtcImpl.applyPlayStreamView(view: TextureView, id: RtcID) {
    val video: VideoCanvas = VideoCanvas(view).apply {
        uid = id.uid
    }
    engine.setupRemoteVideo(video)
}
