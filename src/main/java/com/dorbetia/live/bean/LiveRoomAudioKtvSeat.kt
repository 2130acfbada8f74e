/*
 * Describes one seat in a KTV audio room, readable by Gson and kotlinx.serialization alike, since
 * each renamed field carries both annotations. The raw status code is stored as is and mapped to a
 * status on every read.
 */
package com.dorbetia.live.bean

import com.dorbetia.network.api.AccountItem
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveRoomAudioKtvSeat constructor(
    @SerializedName("seat_no")
    @SerialName("seat_no")
    val seatNo: Int,
    var account: AccountItem? = null,
    @SerializedName("sid")
    var sid: String = "",
    @SerializedName("rtc_uid")
    @SerialName("rtc_uid")
    var rtcUid: Int = 0,
    @SerializedName("start_at")
    @SerialName("start_at")
    var startAt: Long = 0L,
    @SerializedName("status")
    @SerialName("status")
    var statusValue: Int,
    @SerializedName("is_room_streamer")
    @SerialName("is_room_streamer")
    var isRoomStreamer: Boolean = false,
    @SerializedName("audience_push_url")
    @SerialName("audience_push_url")
    var audiencePushUrl: String = "",
    @SerializedName("owner_gift")
    @SerialName("owner_gift")
    val ownerGift: Int = 0
) {
    // Unknown status values fall back to Empty
    val status: LiveRoomAudioKtvSeatStatus
        get() = LiveRoomAudioKtvSeatStatus.values().find { it.value == statusValue } ?: LiveRoomAudioKtvSeatStatus.Empty

    /**
     * Also true for unknown codes, because those map to Empty; for example, a raw value of 1
     * counts as empty.
     */
    val isEmpty: Boolean
        get() = status == LiveRoomAudioKtvSeatStatus.Empty

    companion object {
        /**
         * Only seatNo and statusValue are set, because statusValue has no default.
         */
        fun empty(seatNo: Int): LiveRoomAudioKtvSeat {
            return LiveRoomAudioKtvSeat(seatNo = seatNo, statusValue = LiveRoomAudioKtvSeatStatus.Empty.value)
        }
    }
}
