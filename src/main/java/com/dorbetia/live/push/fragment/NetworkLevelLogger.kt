/*
 * Singleton function object that writes the name of each network quality level it receives to
 * PushNetworkLogger, prefixed "level:".
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.PushNetworkLogger
import com.dorbetia.live.push.base.networkquality.NetworkQualityLevel

object NetworkLevelLogger : (NetworkQualityLevel) -> Unit {
    override fun invoke(it: NetworkQualityLevel) {
        PushNetworkLogger.log("level:${it.levelName}")
    }
}
