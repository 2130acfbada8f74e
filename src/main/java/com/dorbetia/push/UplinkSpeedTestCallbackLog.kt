/*
 * Formats a log line for the uplink speed test's network callback, showing the given quality
 * level.
 */
package com.dorbetia.push

import com.dorbetia.live.push.base.networkquality.NetworkQualityLevel

class UplinkSpeedTestCallbackLog(private val quality: NetworkQualityLevel): () -> Any{
    override fun invoke(): Any {
        return "startUplinkSpeedTest: networkCallback回调 [quality=$quality]"
    }
}
