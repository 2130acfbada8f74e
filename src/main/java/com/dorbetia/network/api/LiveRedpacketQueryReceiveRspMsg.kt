/*
 * Holds two receive-item lists, mine and receives, each of which decodes to empty when missing.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class LiveRedpacketQueryReceiveRspMsg(
    val mine: List<LiveRedpacketReceiveItem> = emptyList(),
    val receives: List<LiveRedpacketReceiveItem> = emptyList(),
)
