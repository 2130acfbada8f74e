/*
 * Response body carrying per-key FirstEventItem entries, a film visibility flag and topic items;
 * every property has a default, so absent fields decode as empty or false.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SysLiveCustomTabRspMsg(
    @SerializedName(value = "first_visit_map")
    @SerialName(value = "first_visit_map")
    public val firstVisitMap: Map<String, FirstEventItem> = emptyMap(),
    @SerializedName(value = "is_film_visible")
    @SerialName(value = "is_film_visible")
    public val isFilmVisible: Boolean = false,
    public val items: List<LiveCustomTabTopicItem> = emptyList(),
)
