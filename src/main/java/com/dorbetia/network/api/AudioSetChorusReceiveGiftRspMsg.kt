/*
 * Response holding a single boolean result flag.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

/**
 * An absent result decodes as false.
 */
@Serializable
data class AudioSetChorusReceiveGiftRspMsg(
    val result: Boolean = false,
)
