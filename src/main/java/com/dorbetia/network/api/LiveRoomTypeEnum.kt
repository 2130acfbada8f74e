/*
 * Room types, each with an int code; toString returns that code, so Ktv gives "2".
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class LiveRoomTypeEnum(val value: Int) {
    Film(3),
    Ktv(2),
    Normal(0),
    Party(1),
    Voice(4);
    override fun toString() = value.toString()
}
