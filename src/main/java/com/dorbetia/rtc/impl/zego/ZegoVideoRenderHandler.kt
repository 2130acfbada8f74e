/*
 * Forwards Zego's captured raw video frames to the app's IRtcCaptureVideoFrameCallback, passing
 * only the first plane as an RGBA frame with its width and height.
 */
package com.dorbetia.rtc.impl.zego

import com.dorbetia.rtc.callback.IRtcCaptureVideoFrameCallback
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoVideoFlipMode
import im.zego.zegoexpress.entity.ZegoVideoFrameParam
import java.nio.ByteBuffer

class ZegoVideoRenderHandler(
    private val callback: IRtcCaptureVideoFrameCallback
) : IZegoCustomVideoRenderHandler() {
    override fun onCapturedVideoFrameRawData(
        data: Array<out ByteBuffer>,
        dataLength: IntArray,
        param: ZegoVideoFrameParam,
        flipMode: ZegoVideoFlipMode,
        channel: ZegoPublishChannel
    ) {
        // flipMode, channel and dataLength are not passed on.
        callback.onCapturedVideoFrameRawData(data[0], IRtcCaptureVideoFrameCallback.FrameType.RGBA, param.width, param.height)
    }

}
