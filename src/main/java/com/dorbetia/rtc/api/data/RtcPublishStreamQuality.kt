package com.dorbetia.rtc.api.data

/**
 * Equality compares all four fields; rtt is an Int, unlike the rates.
 */
data class RtcPublishStreamQuality(
    val videoCaptureFPS: Double,//视频采集帧率
    val videoEncodeFPS: Double,//视频编码帧率
    val videoSendFPS: Double,//视频发送帧率
    val rtt: Int,//网络延迟
)
