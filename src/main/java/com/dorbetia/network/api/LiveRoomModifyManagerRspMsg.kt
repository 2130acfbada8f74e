/*
 * Response body with one integer result field, 0 unless the payload sets it.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class LiveRoomModifyManagerRspMsg (
    val result: Int = 0
)
