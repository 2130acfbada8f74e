/*
 * Party room settings decoded from snake_case JSON keys by either kotlinx.serialization or Gson;
 * with kotlinx.serialization, absent flags become false and an absent layout null.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveRoomPartyConfig(
    @SerialName("allow_manager")
    @SerializedName("allow_manager")
    val allowManager: Boolean = false,
    @SerialName("allow_open_camera")
    @SerializedName("allow_open_camera")
    val allowOpenCamera: Boolean = false,
    @SerialName("allow_receive_gift")
    @SerializedName("allow_receive_gift")
    val allowReceiveGift: Boolean = false,
    @SerialName("layout")
    @SerializedName("layout")
    val layoutValue: Int? = null,
    @SerialName("seat_need_confirm")
    @SerializedName("seat_need_confirm")
    val seatNeedConfirm: Boolean = false,
) {
    /**
     * Looked up on every read by scanning the enum constants; a null or unmatched layout number
     * gives null.
     */
    val layout: LiveRoomPartyLayoutEnum?
        get() = LiveRoomPartyLayoutEnum.values().find { it.value == layoutValue }
}
