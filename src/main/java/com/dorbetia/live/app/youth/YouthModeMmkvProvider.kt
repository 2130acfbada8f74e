/*
 * Returns the "youth_mode_mmkv" MMKVUtils instance whenever invoked as a no-argument function.
 */
package com.dorbetia.live.app.youth

import com.dorbetia.live.base.utils.MMKVUtils

internal object YouthModeMmkvProvider : () -> MMKVUtils {
    override fun invoke(): MMKVUtils {
        return MMKVUtils.getInstance("youth_mode_mmkv")
    }
}
