/*
 * Describes a room's KTV song-order and chorus settings, readable by both Gson and
 * kotlinx.serialization, so every snake_case field carries matching @SerializedName and
 * @SerialName keys. With kotlinx decoding, roomId and stage must be present, while any other
 * absent field takes the default shown.
 */
package com.dorbetia.live.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * stage is a KTVStage enum, which both libraries read and write by constant name such as CHORUS,
 * not by its stage number; roomId and stage keep their property names as JSON keys.
 */
@Serializable
data class KTVFunctionInfo(
    val roomId: Int,
    val stage: KTVStage,
    @SerializedName("enable_order_chorus")
    @SerialName("enable_order_chorus")
    val enableOrderChorus: Boolean = true, //开始游戏阶段是否可点歌/合唱（主播或副播调用） true-是 false-否
    @SerializedName("enable_order")
    @SerialName("enable_order")
    val enableOrder: Boolean = true, //是否可点歌（主播调用） true-是 false-否
    @SerializedName("order_pay_type")
    @SerialName("order_pay_type")
    val orderPayType: Int = 0, //点歌付费类型 0-点歌付玫瑰 1-点歌付金币
    @SerializedName("chorus_pay_type")
    @SerialName("chorus_pay_type")
    val chorusPayType: Int = 0, //合唱付费类型 0-点歌付玫瑰 1-点歌付金币
    @SerializedName("order_gift_url")
    @SerialName("order_gift_url")
    val orderGiftUrl: String = "", //点歌礼物url
    @SerializedName("order_cost")
    @SerialName("order_cost")
    val orderCost: Int = 0, //点歌单价
    @SerializedName("chorus_gift_url")
    @SerialName("chorus_gift_url")
    val chorusGiftUrl: String = "", //合唱礼物url
    @SerializedName("chorus_cost")
    @SerialName("chorus_cost")
    val chorusCost: Int = 0, //合唱单价
    @SerializedName("enable_ktv_receive_gift")
    @SerialName("enable_ktv_receive_gift")
    var enableKtvReceiveGift: Boolean = false // 是否可收礼
)
