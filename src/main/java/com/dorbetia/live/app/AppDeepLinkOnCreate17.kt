/*
 * Returns the build flavor held in DevConstants.FLAVOR, unchanged.
 */
package com.dorbetia.live.app

import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.utils.DevConstants

private val AppDeepLinkOnCreate17 = fun (): Flavor {
    return DevConstants.FLAVOR
}
