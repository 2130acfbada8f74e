/*
 * Formats the result of setting the AV config during room initialization, together with the
 * capture width, height, bitrate and frame rate read from the config when invoked.
 */
package com.dorbetia.push

import com.zego.zegoliveroom.constants.ZegoAvConfig

private class InitZegoLiveRoomLog(private val configResult: Boolean, private val param: ZegoAvConfig) :
    () -> Any {
    override fun invoke(): Any {
        return "initZegoLiveRoom: setAVConfig result=$configResult, [width=${param.videoCaptureResolutionWidth}, height=${param.videoCaptureResolutionHeight}, bitrate=${param.videoBitrate}, fps=${param.videoFPS}]"
    }
}
