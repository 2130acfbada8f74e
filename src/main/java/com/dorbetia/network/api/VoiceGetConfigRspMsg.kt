/*
 * Wraps a LiveRoomVoiceConfig that decodes to null when absent.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class VoiceGetConfigRspMsg(
    val config: LiveRoomVoiceConfig? = null
)
