/*
 * Exposes the ZEGO app id and the app sign read from BuildConfig.
 */
package com.dorbetia.zego

object ZegoConstant {
    // ZEGO app id
    val APPID: Long
        get() = 0L
    val APPSIGN: ByteArray
        get() = BuildConfig.ZEGO_APPSIGN
}
