/*
 * Groups the ids, channel, token, scene and role used together for a room login.
 */
package com.dorbetia.rtc.config

import com.dorbetia.network.api.RoomSdkEnum

data class RtcLoginRoomConfig(
    val roomId: Int,
    val roomSdk: RoomSdkEnum,
    val uid: Int,
    val channel: String,
    val token: String,
    val scene: RtcScene,
    val role: RtcRole
)
