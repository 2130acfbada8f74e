/*
 * Calls the callback synchronously with Good, without measuring anything.
 */
package com.dorbetia.rtc.impl.tencent

import com.dorbetia.rtc.api.data.RtcNetworkQualityLevel

/**
 * 回调上行网络质量为 Good
 */
internal fun notifyUplinkGood(callback: (RtcNetworkQualityLevel) -> Unit) {
    callback(RtcNetworkQualityLevel.Good)
}
