/*
 * Capture and encode sizes both default to 360x640 (taller than wide), with 15 fps and bitrate
 * 600.
 */
package com.dorbetia.rtc.config

data class RtcVideoConfig(
    val captureWidth: Int = 360,
    val captureHeight: Int = 640,
    val encodeWidth: Int = 360,
    val encodeHeight: Int = 640,
    val fps: Int = 15,
    val bitrate: Int = 600
)
