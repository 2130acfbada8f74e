/*
 * Sets the engine's audio device mode from one flag. Call-channel use turns on headphone echo
 * cancellation and selects communication mode.
 */
package com.dorbetia.rtc.impl.zego

import im.zego.zegoexpress.constants.ZegoAudioDeviceMode

/**
 * 设置音频设备模式
 *
 * @see ZegoAudioDeviceMode
 */
class SetAudioDeviceModeTask(
    private val useCallChannel: Boolean,
    private val impl: ZegoRtcImpl
) {
//    设置音频设备模式
    fun invoke(){
        if (useCallChannel){
            impl.engine.enableHeadphoneAEC(true)
            impl.engine.setAudioDeviceMode(ZegoAudioDeviceMode.COMMUNICATION4)
        } else {
            // This branch leaves the headphone echo cancellation setting unchanged.
            impl.engine.setAudioDeviceMode(ZegoAudioDeviceMode.GENERAL)
        }
    }
}
