/*
 * Makes a still image at the given path the mirrored video source, or turns that source off when
 * the path is null or empty.
 */
package com.dorbetia.rtc.impl.agora

import io.agora.rtc2.video.ImageTrackOptions
import io.agora.rtc2.video.VideoEncoderConfiguration

fun AgoraRtcImpl.applyDummyCaptureImagePath(path: String?) {
    if (path.isNullOrEmpty()) {
        // Only the enabling branch reports its result through onApiCalledResult.
        engine.enableVideoImageSource(false, null)
    } else {
        val imageTrackOption = ImageTrackOptions(
            path,
            1,
            VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED
        )
        val result = engine.enableVideoImageSource(
            true,
            imageTrackOption
        )
        onApiCalledResult("enableVideoImageSource", result)
    }
}
