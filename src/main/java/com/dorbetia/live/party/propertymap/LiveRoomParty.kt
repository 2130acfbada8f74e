/*
 * Models a room's party state as read by Gson, with the seats decoded from an embedded JSON string
 * by LiveRoomPartySeatsDeserializer. Helpers scan the seats list in order to find or test an
 * account, and copy the room-wide gift flag down into each seat.
 */
package com.dorbetia.live.party.propertymap

import com.dorbetia.live.bean.propertymap.bean.Property
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * 视觉对讲信息
 */
data class LiveRoomParty(
    @SerializedName("room_id")
    var roomId: Int = 0,
    @SerializedName("start_at")
    var startAt: Long = 0,
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("is_global_open_camera")
    var isGlobalOpenCamera: Boolean = false,
    @SerializedName("is_allow_manager")
    var isAllowManager: Boolean = false,
    @SerializedName("is_allow_receive_gift")
    var isAllowReceiveGift: Boolean = false,
    @SerializedName("layout")
    var layoutValue: Int = 0,
    @JsonAdapter(LiveRoomPartySeatsDeserializer::class)
    var seats: List<LiveRoomPartySeat> = listOf()
) : Property() {

    /**
     * An unknown layout number falls back to LAYOUT_1 rather than failing.
     */
    val layout: LiveRoomPartyLayoutEnum
        get() = LiveRoomPartyLayoutEnum.entries.firstOrNull { it.value == layoutValue }
            ?: LiveRoomPartyLayoutEnum.LAYOUT_1

    /**
     * Matches only seated accounts, not pending invites or applications, and returns the first
     * matching index or -1.
     */
    fun getSeatIndex(accountId: String): Int {
        seats.forEachIndexed { index, seat ->
            if (accountId == seat.account?.id) {
                return index
            }
        }
        return -1
    }

    fun isOnSeatOrApplying(accountId: String): Boolean {
        // An empty id returns false before scanning, even if some seat holds an empty id.
        if (accountId.isEmpty()) return false
        seats.forEach { seat ->
            if (accountId == seat.account?.id) {
                return true
            }
            if (accountId == seat.inviting?.account?.id) {
                return true
            }
            if (accountId == seat.applying?.account?.id) {
                return true
            }
        }
        return false
    }

    /**
     * Copies the current isAllowReceiveGift value onto every seat in the list.
     */
    fun updateAllowReceiveGiftToSeats() {
        seats.forEach { seat ->
            seat.allowReceiveGift = isAllowReceiveGift
        }
    }

    /**
     * 是否正在开黑中
     */
    fun isPartying(): Boolean {
        return status == 1
    }

    object Status {
        const val NONE = 0
        const val PARTYING = 1
    }
}
