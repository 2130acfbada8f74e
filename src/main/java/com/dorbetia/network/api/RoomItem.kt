/*
 * Models one live room entry from a network response and turns its raw integer codes into enum
 * values. Each snake_case JSON key is declared for both Gson and kotlinx.serialization, so either
 * library can decode this class. The three getters scan their enum's constants for a matching code
 * and leave the stored integers untouched.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, keys missing from the JSON take the defaults below, so lists come
 * back empty instead of null. The three raw code fields and the nested objects stay nullable.
 */
@Serializable
data class RoomItem(
    @SerializedName("audience_count")
    @SerialName("audience_count")
    val audienceCount: Int = 0,
    @SerializedName("call_status")
    @SerialName("call_status")
    val callStatusValue: Int? = null,
    val categories: List<LiveRoomCategoryItem> = emptyList(),
    val cover: String = "",
    val distance: String = "",
    @SerializedName("encrypt_id")
    @SerialName("encrypt_id")
    val encryptId: String = "",
    val extra: LiveRoomExtraItem? = null,
    @SerializedName("fans_name")
    @SerialName("fans_name")
    val fansName: String = "",
    val hot: Int = 0,
    val icons: List<IconItem> = emptyList(),
    // 房间ID
    val id: Int = 0,
    @SerializedName("invisibility_type")
    @SerialName("invisibility_type")
    val invisibilityTypeValue: Int? = null,
    @SerializedName("is_audio_ktv")
    @SerialName("is_audio_ktv")
    val isAudioKtv: Boolean = false,
    @SerializedName("is_film")
    @SerialName("is_film")
    val isFilm: Boolean = false,
    @SerializedName("is_invisibile")
    @SerialName("is_invisibile")
    val isInvisibile: Boolean = false,
    @SerializedName("is_voice")
    @SerialName("is_voice")
    val isVoice: Boolean = false,
    @SerializedName("lottery_ing")
    @SerialName("lottery_ing")
    val lotteryIng: Boolean = false,
    // 下播提示
    @SerializedName("offline_tips")
    @SerialName("offline_tips")
    val offlineTips: String = "",
    @SerializedName("pk_rank")
    @SerialName("pk_rank")
    val pkRank: PkRankDetail? = null,
    // 排行
    val ranking: Int = 0,
    // 房间是否有红包
    val redpacket: Int = 0,
    @SerializedName("redpacket_array")
    @SerialName("redpacket_array")
    val redpacketArray: List<RoomRedpacketItem> = emptyList(),
    @SerializedName("status")
    @SerialName("status")
    val statusValue: Int? = null,
    val streamer: AccountItem? = null,
    // 房间标题
    val title: String = "",
) {
    // Scans every RoomCallStatusEnum constant and returns the first whose value equals
    // callStatusValue. It returns null when no constant matches, for example an unknown code from
    // the server.
    fun getCallStatus(): RoomCallStatusEnum? {
        for (value in RoomCallStatusEnum.values()) {
            if (value.value == callStatusValue) {
                return value
            }
        }
        return null
    }

    // Uses the same lookup as getCallStatus on invisibilityTypeValue, so an unrecognised code
    // gives null, not an error.
    fun getInvisibilityType(): RoomInvisibilityTypeEnum? {
        for (value in RoomInvisibilityTypeEnum.values()) {
            if (value.value == invisibilityTypeValue) {
                return value
            }
        }
        return null
    }

    // Maps statusValue to RoomStatusEnum with the same first-match scan, so callers must handle
    // null for an unknown or missing status.
    fun getStatus(): RoomStatusEnum? {
        for (value in RoomStatusEnum.values()) {
            if (value.value == statusValue) {
                return value
            }
        }
        return null
    }
}
