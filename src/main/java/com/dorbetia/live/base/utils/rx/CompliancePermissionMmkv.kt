/*
 * Acts as a no-argument function that returns the MMKVUtils instance opened under the name
 * "CompliancePermission".
 */
package com.dorbetia.live.base.utils.rx

import com.dorbetia.live.base.utils.MMKVUtils

internal object CompliancePermissionMmkv: ()-> MMKVUtils {
    override fun invoke(): MMKVUtils {
        return MMKVUtils.getInstance("CompliancePermission")
    }
}
