/*
 * Wraps a network-quality callback so each reported level is logged, but the wrapped callback runs
 * only while the shared flag is still false.
 */
package com.dorbetia.live.utils.definition

import com.dorbetia.live.push.PushNetworkLogger
import com.dorbetia.live.push.base.networkquality.NetworkQualityLevel
import kotlin.jvm.internal.Ref

internal class StreamerFirstNetworkQualityCallback(private val hasCallback: Ref.BooleanRef, private val callback: (quality: NetworkQualityLevel)->Unit) : Function1<NetworkQualityLevel, Unit> {
    override fun invoke(quality: NetworkQualityLevel) {
        PushNetworkLogger.log("${quality.value}, ${quality.levelName}")
        if (!hasCallback.element) {
            callback(quality)
        }
        // The flag is set after the check on every call, so later reports only log.
        hasCallback.element = true
    }
}
