/*
 * Maps the zegoliveroom SDK's publish-quality entity into the app's own ZegoPublishStreamQuality
 * bean. Video, audio, network, codec, size, byte and CPU or memory fields are copied one by one
 * into a fresh instance. Any field the bean has beyond these keeps its default value.
 */
package com.dorbetia.push

import com.dorbetia.live.push.bean.ZegoPublishStreamQuality

fun com.zego.zegoliveroom.entity.ZegoPublishStreamQuality.toStreamQuality(): ZegoPublishStreamQuality {
    // A field added to either class must also be added here, or the bean keeps its default for it.
    return ZegoPublishStreamQuality().apply {
        this.vcapFps = this@toStreamQuality.vcapFps
        this.vencFps = this@toStreamQuality.vencFps
        this.vnetFps = this@toStreamQuality.vnetFps
        this.vkbps = this@toStreamQuality.vkbps
        this.acapFps = this@toStreamQuality.acapFps
        this.anetFps = this@toStreamQuality.anetFps
        this.akbps = this@toStreamQuality.akbps
        this.rtt = this@toStreamQuality.rtt
        this.pktLostRate = this@toStreamQuality.pktLostRate
        this.quality = this@toStreamQuality.quality
        this.isHardwareVenc = this@toStreamQuality.isHardwareVenc
        this.videoCodecId = this@toStreamQuality.videoCodecId
        this.width = this@toStreamQuality.width
        this.height = this@toStreamQuality.height
        this.totalBytes = this@toStreamQuality.totalBytes
        this.audioBytes = this@toStreamQuality.audioBytes
        this.videoBytes = this@toStreamQuality.videoBytes
        this.cpuAppUsage = this@toStreamQuality.cpuAppUsage
        this.cpuTotalUsage = this@toStreamQuality.cpuTotalUsage
        this.memoryAppUsage = this@toStreamQuality.memoryAppUsage
        this.memoryTotalUsage = this@toStreamQuality.memoryTotalUsage
        this.memoryAppUsed = this@toStreamQuality.memoryAppUsed
    }
}
