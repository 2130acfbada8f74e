/*
 * Reports a speed test's code, whether it measured uplink, and its quality level.
 */
package com.dorbetia.rtc.api.data

data class RtcSpeedTestResult(
    val code: Int,
    val isUplink: Boolean,
    val qualityLevel: RtcNetworkQualityLevel
)
