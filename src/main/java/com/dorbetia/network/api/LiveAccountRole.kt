/*
 * Live-room account roles with integer codes; toString prints the code, so AUDIENCE formats as 0
 * and PLATFORM_MANAGER as 8.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class LiveAccountRole(val value: Int) {
    AUDIENCE(0),
    PLATFORM_MANAGER(8),
    ROOM_MANAGER(1),
    STREAMER(2),
    ;



    override fun toString(): String {
        return value.toString()
    }
}
