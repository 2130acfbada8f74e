package com.dorbetia.live.push.bean

/**
 * The app's own copy of the Zego publish statistics (see com.dorbetia.push.toStreamQuality), so
 * push pages do not depend on the SDK class. Frame rates in fps, rates in kbps, rtt in ms,
 * quality 0 excellent … 3 bad.
 */
class ZegoPublishStreamQuality {
    var vcapFps = 0.0
    var vencFps = 0.0
    var vnetFps = 0.0
    var vkbps = 0.0
    var acapFps = 0.0
    var anetFps = 0.0
    var akbps = 0.0
    var rtt = 0
    var pktLostRate = 0
    var quality = 0
    var isHardwareVenc = false
    var videoCodecId = 0
    var width = 0
    var height = 0
    var totalBytes = 0.0
    var audioBytes = 0.0
    var videoBytes = 0.0
    var cpuAppUsage = 0.0
    var cpuTotalUsage = 0.0
    var memoryAppUsage = 0.0
    var memoryTotalUsage = 0.0
    var memoryAppUsed = 0.0

    override fun toString(): String {
        return "ZegoPublishStreamQuality(vcapFps=$vcapFps, vencFps=$vencFps, vnetFps=$vnetFps, vkbps=$vkbps, " +
                "akbps=$akbps, rtt=$rtt, pktLostRate=$pktLostRate, quality=$quality, width=$width, height=$height)"
    }
}
