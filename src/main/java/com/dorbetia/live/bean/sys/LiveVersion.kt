/*
 * Holds the minimum audience version for linking and compares dotted version strings part by part
 * as numbers.
 */
package com.dorbetia.live.bean.sys

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

class LiveVersion {

    /**
     * 最小支持连麦的观众端版本
     */
    @SerializedName("min_link_audience")
    val minLinkAudience: String = ""

    companion object {
        /**
         * 比较2个版本
         *
         * @return 当版本号相等或无法解析时，返回0；当ver1大于ver2时，返回1；当ver1小于ver2时，返回-1。
         */
        @JvmStatic
        fun compareVersion(ver1: String, ver2: String): Int {
            try {
                // Drops any suffix from the first '-', then parses each dot part as Int; an empty
                // or non-numeric part throws, so the result is 0.
                val v1 = ver1.substringBefore('-').split('.').map(String::toInt)
                val v2 = ver2.substringBefore('-').split('.').map(String::toInt)
                val max = Math.max(v1.size, v2.size)
                for (i in 0 until max) {
                    // Missing parts count as 0, so "1.2" and "1.2.0" compare equal; for "1.10"
                    // against "1.9", 10 > 9 gives 1.
                    val v1Index = if (i in 0..v1.lastIndex) v1[i] else 0
                    val v2Index = if (i in 0..v2.lastIndex) v2[i] else 0
                    if (v1Index != v2Index) {
                        return if (v1Index > v2Index) 1 else -1
                    }
                }
                return 0
            } catch (e: Exception) {
                return 0
            }
        }
    }
}
