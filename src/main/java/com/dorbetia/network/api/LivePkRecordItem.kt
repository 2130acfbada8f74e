/*
 * Holds one PK call record as decoded from the network, readable by both kotlinx.serialization and
 * Gson because each snake_case key carries both annotations. Every field has a default, so absent
 * keys decode to zero, empty or null instead of failing. The mode is kept as its raw integer and
 * turned into an enum only when read.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * PK连麦记录
 */
@Serializable
data class LivePkRecordItem(
    /**
     * 对手信息
     */
    val another: AccountItem? = null,
    /**
     * 客队分数
     */
    @SerialName("away_score")
    @SerializedName("away_score")
    val awayScore: Int = 0,
    /**
     * 通话id
     */
    @SerialName("call_id")
    @SerializedName("call_id")
    val callId: Int = 0,
    /**
     * 对战时长
     */
    val duration: Int = 0,

    @SerialName("escaped_room_id")
    @SerializedName("escaped_room_id")
    val escapedRoomId: Int = 0,

    @SerialName("extra_data")
    @SerializedName("extra_data")
    val extraData: String = "",

    /**
     * 主队分数
     */
    @SerialName("home_score")
    @SerializedName("home_score")
    val homeScore: Int = 0,
    /**
     * 此次是否为主队
     */
    @SerialName("is_home")
    @SerializedName("is_home")
    val isHome: Boolean = false,
    /**
     * 连麦模式的原始值，对应 [LiveCallModeEnum.value]
     */
    @SerialName("mode")
    @SerializedName("mode")
    val modeValue: Int? = null,
    /**
     * PK方式
     */
    @SerialName("pk_type")
    @SerializedName("pk_type")
    val pkType: Int = 0,
    /**
     * 惩罚时长
     */
    @SerialName("punish_duration")
    @SerializedName("punish_duration")
    val punishDuration: Int = 0,
    val punishment: String = "",
    /**
     * 结果
     */
    val result: Int = 0,
    val result2: Int = 0,
    /**
     * 榜单
     */
    val scores: List<LivePkRecordScoreItem> = emptyList(),
    /**
     * 状态
     */
    val status: Int = 0,
    /**
     * 失效时间
     */
    @SerialName("status_expire")
    @SerializedName("status_expire")
    val statusExpire: Int = 0,
    /**
     * 进行时间
     */
    val time: Int = 0,
) {
    /**
     * A getter with no backing field, so it is computed again on every read and is not part of the
     * serialized form.
     */
    val mode: LiveCallModeEnum?
        get() = LiveCallModeEnum.values().find {
            // The first constant whose value equals modeValue wins; a null or unknown modeValue
            // matches nothing, so mode is null.
            it.value == modeValue
        }
}
