package com.dorbetia.network.api

import kotlinx.serialization.Serializable

/**
 *    Desc:
 *      直播间使用的实时音视频SDK
 */
@Serializable
enum class RoomSdkEnum(val value: Int) {
    ZEGO(0),
    AGORA(1),
    TRTC(2);

    /**
     * Gives the numeric code, as the other enums of this package do.
     */
    override fun toString(): String {
        return value.toString()
    }
}
