package com.dorbetia.device.bean

/**
 * [DeviceInfoManager.getSecurityCheck]
 */
data class SecurityCheck(
    /** root */
    val root: Boolean,
    /** Xposed存在 */
    val xposedExist: Boolean
)
