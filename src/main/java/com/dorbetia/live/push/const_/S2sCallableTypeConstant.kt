/*
 * Integer codes for the callable list categories, with NONE as 0.
 */
package com.dorbetia.live.push.const_

object S2sCallableTypeConstant {
    const val NONE = 0
    const val ONLINE = 1
    const val RECENT = 2
    const val FRIEND = 3
    const val ROOKIE = 4
}
