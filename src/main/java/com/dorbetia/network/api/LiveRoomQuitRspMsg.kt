/*
 * Serializable pair of an optional level and an optional record, each defaulting to null.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class LiveRoomQuitRspMsg(
    val level: StreamerLevelItem? = null,
    val record: LiveRecordItem? = null
)
