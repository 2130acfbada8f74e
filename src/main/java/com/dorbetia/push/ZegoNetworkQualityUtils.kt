/*
 * Keeps every network-quality level reported since the last clear() in one process-wide list, and
 * answers with the third sample once three have arrived.
 */
package com.dorbetia.push

import com.dorbetia.live.push.base.networkquality.NetworkQualityLevel
import com.zego.zegoavkit2.networkprobe.ZegoNetQualityInfo

object ZegoNetworkQualityUtils {
    private val netWorkQualityList = mutableListOf<NetworkQualityLevel>()
    fun clear() {
        netWorkQualityList.clear()
    }

    /**
     * Example: after clear(), the first two calls return null, the third returns its own level,
     * and every later call still returns that third level while the list grows by one.
     */
    fun onUpdateSpeed(quality: ZegoNetQualityInfo?): NetworkQualityLevel? {
        val qualityLevel =
            quality?.toNetworkQualityLevel() ?: NetworkQualityLevel.Unknown
        netWorkQualityList.add(qualityLevel)
        return if (netWorkQualityList.size >= 3) {
            netWorkQualityList[2]
        } else {
            null
        }
    }

    /**
     * Codes 0 to 4 map from Excellent down to Die; -1 and any other code give Unknown.
     */
    private fun ZegoNetQualityInfo.toNetworkQualityLevel(): NetworkQualityLevel =
        when (quality) {
            0 -> NetworkQualityLevel.Excellent
            1 -> NetworkQualityLevel.Good
            2 -> NetworkQualityLevel.Medium
            3 -> NetworkQualityLevel.Bad
            4 -> NetworkQualityLevel.Die
            -1 -> NetworkQualityLevel.Unknown
            else -> NetworkQualityLevel.Unknown
        }
}
