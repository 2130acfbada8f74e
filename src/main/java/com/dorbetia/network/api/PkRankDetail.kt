/*
 * Carries a PK rank record from the network, readable by both Gson and kotlinx.serialization
 * through matching snake_case keys. It pairs the current rank's name, Chinese name, icon and score
 * with the same details for the next rank.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload that omits a key decodes to an empty string or zero.
 */
@Serializable
data class PkRankDetail(
    @SerializedName("rank_bg_color")
    @SerialName("rank_bg_color")
    val rankBgColor: String = "",
    @SerializedName("rank_icon")
    @SerialName("rank_icon")
    val rankIcon: String = "",
    @SerializedName("rank_name")
    @SerialName("rank_name")
    val rankName: String = "",
    @SerializedName("rank_name_zh")
    @SerialName("rank_name_zh")
    val rankNameZh: String = "",
    @SerializedName("rank_next_icon")
    @SerialName("rank_next_icon")
    val rankNextIcon: String = "",
    @SerializedName("rank_next_name")
    @SerialName("rank_next_name")
    val rankNextName: String = "",
    @SerializedName("rank_next_name_zh")
    @SerialName("rank_next_name_zh")
    val rankNextNameZh: String = "",
    @SerializedName("rank_next_score")
    @SerialName("rank_next_score")
    val rankNextScore: Int = 0,
    @SerializedName("rank_score")
    @SerialName("rank_score")
    val rankScore: Int = 0
)
