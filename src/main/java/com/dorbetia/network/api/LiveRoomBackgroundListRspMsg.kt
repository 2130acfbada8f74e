/*
 * Wraps a list of backgrounds, which is empty when the key is absent.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class LiveRoomBackgroundListRspMsg(
    val list: List<LiveRoomBackground> = listOf()
)
