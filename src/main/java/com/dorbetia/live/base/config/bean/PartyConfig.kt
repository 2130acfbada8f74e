/*
 * Holds one gift icon string under the same key for both kotlinx.serialization and Gson, so either
 * parser fills it. It defaults to an empty string.
 */
package com.dorbetia.live.base.config.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PartyConfig (
    @SerialName("gift_rank_dialog_tip_gift_icon")
    @SerializedName("gift_rank_dialog_tip_gift_icon")
    val giftRankDialogTipGiftIcon: String = "",
)
