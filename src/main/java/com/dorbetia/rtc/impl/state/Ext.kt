/*
 * Marks a login room config as invalid when a field the chosen SDK needs is empty or not above
 * zero.
 */
package com.dorbetia.rtc.impl.state

import com.dorbetia.network.api.RoomSdkEnum
import com.dorbetia.rtc.config.RtcLoginRoomConfig

fun RtcLoginRoomConfig.isError(sdk: RoomSdkEnum) = when(sdk) {
    RoomSdkEnum.TRTC -> channel.isEmpty() || token.isEmpty()
    RoomSdkEnum.ZEGO -> roomId <= 0 || uid <= 0 || token.isEmpty()
    RoomSdkEnum.AGORA -> uid <= 0 || channel.isEmpty() || token.isEmpty()
}
