package com.dorbetia.device.bean

/**
 * [DeviceInfoManager.getDeviceInfo]
 */
data class DeviceInfo(
    val hardware: String?,
    val buildFlavor: String?,
    val model: String?,
    val manufacturer: String?,
    val board: String?,
    val platform: String?,
    val baseband: String?,
    val sensorNumber: Int,
    val flash: Boolean,
    val camera: Boolean,
    val bluetooth: Boolean,
    val lightSensor: Boolean,
)
