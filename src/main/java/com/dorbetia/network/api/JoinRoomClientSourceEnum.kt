/*
 * Join-source enum whose toString returns the wire value; its single constant yields an empty
 * string.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class JoinRoomClientSourceEnum(val value: String) {
    Z其他(""),
    ;



    override fun toString(): String {
        return value
    }
}
