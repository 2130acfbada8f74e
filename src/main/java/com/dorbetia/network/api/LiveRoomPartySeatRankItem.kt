package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Description: 房间座位排行榜item
 */
@Serializable
data class LiveRoomPartySeatRankItem(
    @SerialName("account_level")
    @SerializedName("account_level")
    val accountLevel: StreamerLevelItem? = null,
    @SerialName("fortune_level")
    @SerializedName("fortune_level")
    val fortuneLevel: StreamerLevelItem? = null,
    @SerialName("head_card_icon")
    @SerializedName("head_card_icon")
    val headCardIcon:String = "",
    val headdress: String = "",
    val icon: String = "",
    val id: String = "",
    @SerialName("is_followed")
    @SerializedName("is_followed")
    val isFollowed: Boolean = false,
    @SerialName("is_invisibility")
    @SerializedName("is_invisibility")
    val isInvisibility: Boolean = false,
    @SerialName("is_streamer")
    @SerializedName("is_streamer")
    val isStreamer: Boolean = false,
    val nickname: String = "",
    val ranking: Int = 0,
    val score: Int = 0,
    val sex: Int = 0,
)
