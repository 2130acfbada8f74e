package com.dorbetia.live.base.utils

/**
 * The form factor [DeviceInfoUtil.getDeviceType] works out from the UI mode and the screen
 * diagonal; [value] is the name reported to analytics.
 */
enum class DeviceType(val value: String) {
    HANDSET("Handset"),
    TABLET("Tablet"),
    TV("Tv"),
    UNKNOWN("unknown"),
}
