/*
 * Formats a speed update log line from the type and the quality fields; the labels mark round-trip
 * time in milliseconds and packet loss on a 0–255 scale.
 */
package com.dorbetia.push

import com.zego.zegoavkit2.networkprobe.ZegoNetQualityInfo

private class UpdateSpeedLog(private val type: Int, private val quality: ZegoNetQualityInfo) :
    () -> Any {
    override fun invoke(): Any {
        return "onUpdateSpeed: type=${type}" +
                ", quality=${quality.quality}" +
                ", 延时(ms)=${quality.rtt}" +
                ", 丢包率(0-255)=${quality.pktlostrate}" +
                " connectcost=${quality.connectcost}"
    }
}
