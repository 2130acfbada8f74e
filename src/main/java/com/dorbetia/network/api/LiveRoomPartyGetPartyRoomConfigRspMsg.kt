/*
 * Response body holding the party room config, null when omitted.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class LiveRoomPartyGetPartyRoomConfigRspMsg(val config: LiveRoomPartyConfig? = null)
