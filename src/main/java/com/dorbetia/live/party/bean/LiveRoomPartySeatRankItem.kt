/*
 * A party seat ranking entry mapped by Gson, holding profile, rank, score and follow state.
 */
package com.dorbetia.live.party.bean

import com.dorbetia.live.base.bean.AccountLevel
import com.google.gson.annotations.SerializedName

/**
 * Four parameters have no default, so there is no no-arg constructor. Gson then builds the object
 * without one, and missing keys become false, 0 or null, even for String fields declared non-null.
 */
data class LiveRoomPartySeatRankItem(
    var id: String = "",
    @SerializedName("is_streamer")
    var isStreamer: Boolean = false,
    var nickname: String = "",
    var icon: String = "",
    @SerializedName("is_invisibility")
    var isInvisibility: Boolean,
    var sex: Int = 0,
    var ranking: Int,
    var score: Int,
    @SerializedName("is_followed")
    var isFollowed: Boolean,
    var headdress: String = "",
    @SerializedName("head_card_icon")
    var headCardIcon: String = "",
    @SerializedName("account_level")
    var accountLevel: AccountLevel? = null,

    @SerializedName("fortune_level")
    var fortuneLevel: AccountLevel? = null
)
