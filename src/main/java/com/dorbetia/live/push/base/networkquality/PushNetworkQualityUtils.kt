/*
 * Keeps a rolling history of network quality samples and turns the most recent ones into a single
 * quality level. Samples are pushed in newest-first order by addQuality and capped in number.
 * calcScore reads only the newest few, drops the lowest and highest, averages the rest and logs
 * the result. The history is shared process-wide through this object until clear is called.
 */
package com.dorbetia.live.push.base.networkquality

import com.dorbetia.live.push.PushNetworkLogger

object PushNetworkQualityUtils {

    private const val max_region = 50
    private const val region = 5

    private val netWorkQualityList: ArrayList<NetworkQualityLevel> = ArrayList()

    fun clear() {
        netWorkQualityList.clear()
    }

    fun addQuality(quality: NetworkQualityLevel): Boolean {

        // Index 0 is the newest sample, so removing the last entry drops the oldest one and keeps
        // at most 50.
        if (netWorkQualityList.size >= max_region) {
            netWorkQualityList.removeLast()
        }
        netWorkQualityList.add(0, quality)
        // True once at least five samples are held.
        return netWorkQualityList.size >= 5
    }

    fun calcScore(): NetworkQualityLevel {
        // Needs more than five samples; with exactly five or fewer it returns Excellent.
        if (netWorkQualityList.size > region) {
            var score = 0
            var min = 10
            var max = -1
            val s = StringBuffer()
            for (i in 0 until region) {
                val scoreInfo = netWorkQualityList.get(i)
                s.append("${scoreInfo.value}, ")
                score += scoreInfo.value
                if (scoreInfo.value < min) {
                    min = scoreInfo.value
                }
                if (max < scoreInfo.value) {
                    max = scoreInfo.value
                }
            }
            s.append("min:${min}, max:$max")
            // Average of the samples without the lowest and highest one
            val avg = (score - min - max).toFloat() / (region - 2)
            val level = NetworkQualityLevel.Unknown.getScoreLevel(avg)
            s.append(", score: ${avg}=>${level.value}, ${level.levelName}")
            PushNetworkLogger.log("quality ${s}")
            return level
        }
        return NetworkQualityLevel.Excellent
    }
}
