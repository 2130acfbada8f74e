/*
 * Assigns each name a random bucket from 1 to 10000, stores it in MMKV and reuses it; check passes
 * when the bucket is at most the threshold, so a threshold of 500 admits about 5%.
 */
package com.dorbetia.live.app.apm

import com.dorbetia.live.base.utils.MMKVUtils
import kotlin.random.Random

object SampleGenerator {
    private const val TOTAL = 10000
    private val kvCache: MMKVUtils by lazy { MMKVUtils.getInstance("SampleBuilder") }

    fun get(name: String): Int {
        // A default of -1 means no bucket has been stored yet.
        val cached = kvCache.getInt(name, -1)
        if (cached < 0) {
            val value = Random.nextInt(0, TOTAL) + 1
            kvCache.put(name, value)
            return value
        }
        return cached
    }

    fun check(name: String, threshold: Int): Boolean {
        return get(name) <= threshold
    }
}
