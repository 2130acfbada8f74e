/*
 * Holds the reply for a party PK ranking list, with field names that both Gson and
 * kotlinx.serialization map from the snake_case keys. The raw status integer is turned into an
 * enum each time it is read.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 获取pk派对排行榜回包
 */
@Serializable
data class LiveCallPkRankingList2RspMsg(
    val items: List<LiveRankingList> = emptyList(),
    /**
     * pk派对持续时间
     */
    @SerializedName("pk_duration")
    @SerialName("pk_duration")
    val pkDuration: Int = 0,
    /**
     * 惩罚的持续时间
     */
    @SerializedName("punish_duration")
    @SerialName("punish_duration")
    val punishDuration: Int = 0,
    /**
     * 惩罚
     */
    val punishment: String = "",
    /**
     * 当前状态
     */
    @SerializedName("status")
    @SerialName("status")
    val statusValue: Int? = null,
    /**
     * 状态过期时间
     */
    @SerializedName("status_expire")
    @SerialName("status_expire")
    val statusExpire: Int = 0
){
    /**
     * Getter-only with no backing field, so neither serializer writes it.
     */
    val status: CallStatusEnum?
    get() {
        // Linear search over the enum constants on every access; the first match wins.
        return CallStatusEnum.values().find { enum ->
            val value =  enum.value
            // A null statusValue, or a code that matches no constant, makes status null.
            value == statusValue
        }
    }
}
