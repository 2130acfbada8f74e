/*
 * Keeps per-key boolean flags in the MMKV store "flat_guide". isShow reads a key's flag only when
 * the SDK version check passes, and hasShow sets that flag to true.
 */
package com.dorbetia.weibo

import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.MMKVUtils
import com.lorrelix.social.im.utils.toIntOr0

object FloatGuideUtil {
    private val mmkv: MMKVUtils by lazy { MMKVUtils.getInstance("flat_guide") }

    private fun isTenFuture(): Boolean {
        val versionName = BuildConfigUtils.getSdkVersion()
        val split = versionName.split(".")
        if (split.size == 3) {
            val first = split[0].toIntOr0()
            val second =split[1].toIntOr0()
            val third = split[2].toIntOr0()
            // Each part is compared on its own, so 1.5.66 passes while 1.5.67, 1.6.0 and 2.0.0
            // fail.
            if (first < 2 && second < 6 && third < 67) {
                return true
            }
        }

        return false
    }

    fun isShow(key: String): Boolean {
        if (!isTenFuture()) {
            return true
        }
        return mmkv.getBoolean(key, false)
    }

    fun hasShow(key: String) {
        mmkv.put(key, true)
    }
}
