/*
 * Returns the MMKVUtils store named "LivePhoneCode" on each call.
 */
package com.dorbetia.login.activity

import com.dorbetia.live.base.utils.MMKVUtils

internal object LivePhoneCodeSpProvider : () -> MMKVUtils {
    override fun invoke(): MMKVUtils {
        return MMKVUtils.getInstance("LivePhoneCode")
    }
}
