/*
 * Reports one uid's playback quality as video bitrate in kbps and rendered frame rate.
 */
package com.dorbetia.rtc.api.data

data class RtcPlayStreamQuality(
    val uid: Int,
    val videoKBPS: Double,
    val videoRenderFPS: Double,
)
