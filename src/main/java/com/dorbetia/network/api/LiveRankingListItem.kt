/*
 * Describes one entry of a live ranking list, decoded from JSON by either Gson or
 * kotlinx.serialization. Each snake_case key carries paired annotations so both libraries map it
 * to the same camelCase property, and unannotated properties such as nickname and score use their
 * own names as keys. Nested level and noble objects are nullable and default to null, while the
 * other properties fall back to empty strings, false or zero.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor
 * on the JVM. Gson can call it, so keys missing from the JSON keep these defaults rather than
 * becoming null. kotlinx.serialization likewise fills any absent key from its default, so an empty
 * object decodes to an entry with ranking 0 and blank strings.
 */
@kotlinx.serialization.Serializable
data class LiveRankingListItem(
    @SerializedName("account_level")
    @kotlinx.serialization.SerialName("account_level")
    val accountLevel: StreamerLevelItem? = null,
    @SerializedName("fans_level")
    @kotlinx.serialization.SerialName("fans_level")
    val fansLevel: StreamerLevelItem? = null,
    @SerializedName("fortune_level")
    @kotlinx.serialization.SerialName("fortune_level")
    val fortuneLevel: StreamerLevelItem? = null,
    @SerializedName("head_card_icon")
    @kotlinx.serialization.SerialName("head_card_icon")
    val headCardIcon: String = "",
    val headdress: String = "",
    val icon: String = "",
    val id: String = "",
    @SerializedName("is_followed")
    @kotlinx.serialization.SerialName("is_followed")
    val isFollowed: Boolean = false,
    @SerializedName("is_invisibility")
    @kotlinx.serialization.SerialName("is_invisibility")
    val isInvisibility: Boolean = false,
    @SerializedName("is_online")
    @kotlinx.serialization.SerialName("is_online")
    val isOnline: Boolean = false,
    @SerializedName("is_streamer")
    @kotlinx.serialization.SerialName("is_streamer")
    val isStreamer: Boolean = false,
    val nickname: String = "",
    @SerializedName("noble_info")
    @kotlinx.serialization.SerialName("noble_info")
    val nobleInfo: NobleBaseInfoItem? = null,
    val ranking: Int = 0,
    @SerializedName("room_id")
    @kotlinx.serialization.SerialName("room_id")
    val roomId: Int = 0,
    val score: Int = 0,
    val sex: Int = 0,
    @SerializedName("streamer_level")
    @kotlinx.serialization.SerialName("streamer_level")
    val streamerLevel: StreamerLevelItem? = null
) {
}
