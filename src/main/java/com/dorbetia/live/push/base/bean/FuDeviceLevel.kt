package com.dorbetia.live.push.base.bean

/**
 * Pairs a level string with a nullable list of hardware strings.
 */
data class FuDeviceLevel(
    val level: String,
    val hardware: List<String>?
)
