/*
 * Holds an audio order decoded from JSON by either kotlinx.serialization or Gson, with snake_case
 * keys mapped to properties. Every field has a default, so absent keys decode as empty, zero,
 * false or null.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AudioOrderItem(
    val audio: AudioBaseItem? = null,
    @SerialName("gift_icon")
    @SerializedName("gift_icon")
    val giftIcon: String = "",
    val id: Int = 0,
    @SerialName("is_pay")
    @SerializedName("is_pay")
    val isPay: Boolean = false,
    @SerialName("order_account")
    @SerializedName("order_account")
    val orderAccount: SimpleAccountInfoV2Item? = null,
    @SerialName("order_status")
    @SerializedName("order_status")
    val orderStatusValue: Int? = null,
    @SerialName("sing_account")
    @SerializedName("sing_account")
    val singAccount: SimpleAccountInfoV2Item? = null
) {
    /**
     * Recomputed on each read by scanning the enum entries. Returns null when the raw value is
     * null or matches no entry.
     */
    val orderStatus: AudioOrderStatusEnum?
        get() = AudioOrderStatusEnum.values().find {
            val orderStatusValue = this@AudioOrderItem.orderStatusValue
            orderStatusValue != null && it.value == orderStatusValue
        }
}
