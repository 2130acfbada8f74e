/*
 * Sets or clears the substitute publishing image for the main channel.
 */
package com.dorbetia.rtc.impl.zego

import im.zego.zegoexpress.constants.ZegoPublishChannel

/**
 * 设置推流替代图片
 *
 * @see ZegoPublishChannel
 */
class SetDummyCaptureImagePathTask(
    private val filePath: String?,
    private val impl: ZegoRtcImpl
) {
    fun invoke(){
        if (filePath.isNullOrEmpty()) {
            impl.engine.setDummyCaptureImagePath(null, ZegoPublishChannel.MAIN)
        } else {
            // A path such as /sdcard/a.png is passed as file:/sdcard/a.png. Null or empty paths
            // clear the image.
            impl.engine.setDummyCaptureImagePath("file:$filePath", ZegoPublishChannel.MAIN)
        }
    }
}
