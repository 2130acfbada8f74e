/*
 * Formats the outcome of setting the push AV config, plus the capture width, height, bitrate and
 * frame rate.
 */
package com.dorbetia.push

import com.zego.zegoliveroom.constants.ZegoAvConfig

class SetPushAvConfigLog(private val result: Boolean, private val avConfig: ZegoAvConfig) :
    () -> Any {
    override fun invoke(): Any {
        return "setPushAVConfig: setAVConfig result=${result}, [width=${avConfig.videoCaptureResolutionWidth}, height=${avConfig.videoCaptureResolutionHeight}, bitrate=${avConfig.videoBitrate}, fps=${avConfig.videoFPS}]"
    }
}
