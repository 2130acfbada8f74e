/*
 * Response wrapper for emoticon series; an absent items key decodes as empty.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class EmoticonSeriesListRspMsg(
    val items: List<EmoticonSeriesItem> = emptyList()
)
