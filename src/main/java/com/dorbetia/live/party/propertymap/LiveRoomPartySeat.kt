/*
 * Models one seat of a live party room as sent by the server, with each field tagged for both
 * kotlinx.serialization and Gson under the same JSON key. Fields with no tags use their property
 * names as keys. Nullable identifiers get empty-string views, and status 0 marks an empty seat,
 * which isEmpty checks and empty builds.
 */
package com.dorbetia.live.party.propertymap

import com.dorbetia.network.api.AccountItem
import com.dorbetia.network.api.LiveRoomPartySeatApply
import com.dorbetia.network.api.LiveRoomPartySeatInvite
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields but seatNo are var, so seat state can be updated in place without making a new
 * object.
 */
@Serializable
data class LiveRoomPartySeat (
    /**
     * 座位号
     */
    @SerialName("seat_no")
    @SerializedName("seat_no")
    val seatNo: Int = -1,

    /**
     * 玩家信息
     */
    var account: AccountItem? = null,

    /**
     * 推流流uuid
     */
    @SerialName("sid")
    @SerializedName("sid")
    var streamId: String? = null,

    /**
     * 直播拉流地址
     */
    @SerialName("audience_pull_url")
    @SerializedName("audience_pull_url")
    var audiencePullUrl: String = "",

    /**
     * 直播推流地址
     */
    @SerialName("audience_push_url")
    @SerializedName("audience_push_url")
    var audiencePushUrl: String = "",

    /**
     * 上麦时间
     */
    @SerialName("start_at")
    @SerializedName("start_at")
    var startAt: Long = 0,


    /**
     * 0:空位
     */
    var status: Int = 0,
    /**
     * 邀请上麦
     */
    var inviting: LiveRoomPartySeatInvite? = null,

    /**
     * 申请上麦
     */
    var applying: LiveRoomPartySeatApply? = null,

    /**
     * 被邀请人是否在房间
     */
    @SerialName("is_active")
    @SerializedName("is_active")
    var isActive: Boolean = false,

    /**
     * 座位是否开麦
     */
    @SerialName("is_seat_open_mic")
    @SerializedName("is_seat_open_mic")
    var isSeatOpenMic: Boolean = false,

    /**
     * 座位是否开摄像头
     */
    @SerialName("is_seat_open_camera")
    @SerializedName("is_seat_open_camera")
    var isSeatOpenCamera: Boolean = false,

    /**
     * 被邀请人是否开麦
     */
    @SerialName("is_member_open_mic")
    @SerializedName("is_member_open_mic")
    var isMemberOpenMic: Boolean = false,

    /**
     * 被邀请人是否开摄像头
     */
    @SerialName("is_member_open_camera")
    @SerializedName("is_member_open_camera")
    var isMemberOpenCamera: Boolean = false,

    /**
     * 是否是主位麦
     */
    @SerialName("is_main_seat")
    @SerializedName("is_main_seat")
    var isMainSeat: Boolean = false,

    /**
     * 贡献值
     */
    @SerialName("gift")
    @SerializedName("gift")
    var gift: Int = 0,

    /**
     * 是否暂离
     */
    @SerialName("afk")
    @SerializedName("afk")
    var afk: Boolean = false,

    /**
     * 成员uid（RTC用）
     */
    @SerialName("rtc_uid")
    @SerializedName("rtc_uid")
    var rtcUid: Int = 0,

    /**
     * 是否允许主播收礼
     */
    @SerialName("allow_receive_gift")
    @SerializedName("allow_receive_gift")
    var allowReceiveGift: Boolean = false,

    var offline: Boolean = false
) {
    // Falls back to an empty string when account or its id is null, so callers can compare ids
    // without null checks.
    val accountId
        get() = account?.id ?: ""

    // Same fallback for streamId: a null stream id reads as an empty string.
    val sid
        get() = streamId ?: ""

    // Only status decides this, so a seat with status 0 counts as empty even if account is still
    // set.
    fun isEmpty() = status == 0

    companion object {
        /**
         * The explicit arguments match the constructor defaults, so empty(3) gives seatNo 3, every
         * other field at its default, and isEmpty() true.
         */
        fun empty(seatNo: Int) = LiveRoomPartySeat(
            seatNo = seatNo,
            account = null,
            audiencePullUrl = "",
            status = 0,
        )
    }
}
