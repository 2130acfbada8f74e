/*
 * Waits eight seconds, then reports an Unknown quality level if no network quality callback has
 * arrived.
 */
package com.dorbetia.live.utils.definition

import com.dorbetia.rtc.api.data.RtcNetworkQualityLevel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

private suspend fun awaitNetworkQualityTimeout(hasCallback: Ref.BooleanRef, qualityCallback: (RtcNetworkQualityLevel) -> Unit) {
    delay(8000)
    if (!hasCallback.element) {
        qualityCallback(RtcNetworkQualityLevel.Unknown)
    }
}
