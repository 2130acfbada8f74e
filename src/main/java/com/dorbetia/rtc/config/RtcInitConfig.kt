/*
 * Start-up settings: application, coroutine scope and debug flag, with the room SDK defaulting to
 * ZEGO and tcProperty to null.
 */
package com.dorbetia.rtc.config

import android.app.Application
import com.dorbetia.network.api.RoomSdkEnum
import kotlinx.coroutines.CoroutineScope

data class RtcInitConfig(
    val application: Application,
    val roomScope: CoroutineScope,
    val isDebug: Boolean,
    val roomSdk: RoomSdkEnum = RoomSdkEnum.ZEGO,
    val tcProperty: Int? = null
)
