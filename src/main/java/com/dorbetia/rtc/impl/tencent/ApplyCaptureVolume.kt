/*
 * Stores the mapped capture volume and sends it to the TRTC cloud, sending 0 instead while local
 * audio is disabled.
 */
package com.dorbetia.rtc.impl.tencent

/**
 * 设置自己的音量
 * @param volume 音量 0-200, 0 禁音，1-100 线性对应，101-200 映射为 100-150
 */
internal fun TrtcRtcEngine.applyCaptureVolume(volume: Int) {
    val newVolume = if (volume > 100) {
        // For example, 150 maps to 100 + (50 / 100 * 50) = 125.
        100 + ((volume - 100).toFloat() / 100f * 50f).toInt()
    } else {
        volume
    }
    audioCaptureVolume = newVolume
    getTrtcCloud().setAudioCaptureVolume(if (enableLocalAudio) newVolume else 0)
}
