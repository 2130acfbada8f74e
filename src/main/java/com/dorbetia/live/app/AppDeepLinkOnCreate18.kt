/*
 * Reports whether GlobalDirectionUtil considers the current layout right-to-left.
 */
package com.dorbetia.live.app

import com.dorbetia.base.utils.GlobalDirectionUtil

private val AppDeepLinkOnCreate18 = fun (): Boolean {
    return GlobalDirectionUtil.isRtl()
}
