/*
 * Holds a voice room's synced state, read by Gson through the SerializedName keys, and the seat
 * list and background are built by their own JsonAdapter deserializers. The layout is stored as a
 * raw int and resolved to the LiveRoomVoiceLayoutEnum on each read. The room-level gift flag is
 * not read by the seats on its own; updateAllowReceiveGiftToSeats has to run after seats or
 * isAllowReceiveGift change for the seats to match.
 */
package com.dorbetia.live.chatroom.property

import com.dorbetia.live.bean.propertymap.bean.Property
import com.dorbetia.live.party.propertymap.LiveRoomBackgroundDeserializer
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.propertymap.LiveRoomPartySeatsDeserializer
import com.dorbetia.network.api.LiveRoomBackground
import com.dorbetia.network.api.LiveRoomVoiceLayoutEnum
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class LiveRoomVoiceRoomSync(
    /**房间id*/
    @SerializedName("room_id") var roomId: Int = 0,
    /**语聊房开播开始时间*/
    @SerializedName("start_at") var startAt: Long = 0,
    /**直播状态*/
    @SerializedName("status") var status: Int = 0,
    /**是否允许管理*/
    @SerializedName("is_allow_manager") var isAllowManager: Boolean = true,
    /**是否允许收礼,这个需要给到下面的麦位*/
    @SerializedName("is_allow_receive_gift") var isAllowReceiveGift: Boolean = true,
    /**主持位收礼开关*/
    @SerializedName("owner_gift") val ownerGift: Int = 0,
    /**排位*/
    @SerializedName("layout") var layoutValue: Int = 0,
    /**主持人座位位置 */
    @SerializedName("main_seat_no") var mainSeatNo: Int = 0,
    /**所在麦位数据*/
    @JsonAdapter(LiveRoomPartySeatsDeserializer::class)
    var seats: List<LiveRoomPartySeat> = listOf(),
    /**
     * 房间背景
     *
     * 字段数据Key: background
     */
    @JsonAdapter(LiveRoomBackgroundDeserializer::class)
    @SerializedName("background")
    var roomBackground: LiveRoomBackground? = null,
) : Property() {
    /**
     * Scans the enum entries in order and returns the first whose value equals layoutValue; if
     * none match, it returns LAYOUT_1.
     */
    fun getLayout(): LiveRoomVoiceLayoutEnum {
        return LiveRoomVoiceLayoutEnum.entries.firstOrNull { it.value == layoutValue }
            ?: LiveRoomVoiceLayoutEnum.LAYOUT_1
    }

    /**
     * The property form of getLayout().
     */
    val layout: LiveRoomVoiceLayoutEnum
        /**
         * The property's default getter would also compile to getLayout(), clashing with the
         * method above, so JvmName renames it to layout() on the JVM.
         */
        @JvmName("layout") get() = getLayout()

    /**
     * Overwrites each seat's own allowReceiveGift with the room flag, and does nothing when seats
     * is empty.
     */
    fun updateAllowReceiveGiftToSeats() {
        seats.forEach { seat ->
            seat.allowReceiveGift = isAllowReceiveGift
        }
    }
}
