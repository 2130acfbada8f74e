/*
 * Serializable payload; message falls back to empty when absent.
 */
package com.dorbetia.common.network.websocket

import kotlinx.serialization.Serializable

@Serializable
data class SocketBodyEntity(
    val data: String,
    val result: Int,
    val message: String = "",
)
