/*
 * Sends debug-level analytics events whose message field is a JSON string describing the device,
 * with optional device type and channel. The single-argument-pair overload defaults the page to
 * SaPage.Log and delegates to the full version, which fills SaData and passes it to SaUtils.track.
 */
package com.dorbetia.million.utils

import android.os.Build
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.DeviceInfoUtil
import com.dorbetia.teledata.SaUtils

object SaLogCarMillionUtil {
    fun d(action: String, source: String) {
        // Uses SaPage.Log as the default page for callers that give only an action and a source.
        d(SaPage.Log, action, source)
    }

    fun d(page: SaPage, action: String, source: String) {
        val data = SaData().apply {
            putString(SaCol.LEVEL, "debug")
            putString(SaCol.ACTION, action)
            // The JSON is built by hand. A null device type omits "device_type", and a blank
            // channel omits "channel", so the object may end right after "system_name".
            putString(SaCol.MESSAGE, "{\"model\":\"${Build.MODEL}\",\"api_level\":\"${Build.VERSION.SDK_INT}\",\"brand\":\"${Build.BRAND}\",\"system_version\":\"${Build.VERSION.RELEASE}\",\"system_name\":\"Android\"${BaseUtils.getContext().let { DeviceInfoUtil.getDeviceType(it) }.let { "" + (it?.let { ",\"device_type\":\"${it}\"" } ?: "") }}${BuildConfigUtils.getChannel().let { channel -> if (channel.isBlank().not()) ",\"channel\":\"${channel}\"" else "" }}}")
            putString(SaCol.SOURCE, source)
        }
        SaUtils.track(page, data)
    }
}
