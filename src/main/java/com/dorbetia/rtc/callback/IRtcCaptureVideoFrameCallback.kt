package com.dorbetia.rtc.callback

import java.nio.ByteBuffer

/**
 * A tightly packed NV21 frame is width*height*3/2 bytes, and RGBA is width*height*4.
 */
interface IRtcCaptureVideoFrameCallback {
    enum class FrameType {NV21, RGBA} // 视频采集数据的格式

    /**
     * 捕获视频数据回调
     * @param buffer 视频数据
     * @param type 视频数据格式
     * @param width 视频数据宽
     * @param height 视频数据高
     * @param flipX 是否水平翻转
     */
    fun onCapturedVideoFrameRawData(
        buffer: ByteBuffer,
        type: FrameType,
        width: Int,
        height: Int,
        flipX: Boolean = false
    )
}
