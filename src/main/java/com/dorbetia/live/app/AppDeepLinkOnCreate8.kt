/*
 * Returns the first element of DeviceUtils.getDeviceSize for the app context.
 */
package com.dorbetia.live.app

import com.dorbetia.live.base.utils.BaseUtils
import com.sensorsdata.analytics.android.sdk.util.DeviceUtils

private val AppDeepLinkOnCreate8 = fun (): Int {
    return DeviceUtils.getDeviceSize(BaseUtils.getContext())[0]
}
