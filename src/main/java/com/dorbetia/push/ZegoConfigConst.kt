/*
 * Holds the Zego app ID and the app sign taken from BuildConfig.
 */
package com.dorbetia.push

import com.dorbetia.zego.BuildConfig

object ZegoConfigConst {
    const val ZG_APPID: Long = 0L

    val ZG_APPSIGN: ByteArray = BuildConfig.ZEGO_APPSIGN
}
