package com.dorbetia.live

import com.dorbetia.base.dev.DevConstants

/**
 * Debug switch of the Zego streaming code: on in debug builds.
 */
object ZegoDevConstants {
    val DEBUG: Boolean
        get() = DevConstants.DEBUG
}
