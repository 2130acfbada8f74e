/*
 * Builds an engine config that turns ultra-low-latency mode and in-sync audio loopback on or off
 * together. It then applies that config through the static engine setter.
 */
package com.dorbetia.rtc.impl.zego

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.entity.ZegoEngineConfig

/**
 * 启用低延迟选项
 */
class EnableLowLatencyTask(private val enable: Boolean) {

//    设置超低延迟推拉流模式
    operator fun invoke() {
        val config = ZegoEngineConfig()
        // Both keys always get the same string value, so the two options never differ.
        if (enable){
            config.advancedConfig["ultra_low_latency"] = "true"
            config.advancedConfig["enforce_audio_loopback_in_sync"] = "true"
        } else {
            config.advancedConfig["ultra_low_latency"] = "false"
            config.advancedConfig["enforce_audio_loopback_in_sync"] = "false"
        }
        ZegoExpressEngine.setEngineConfig(config)
    }
}
