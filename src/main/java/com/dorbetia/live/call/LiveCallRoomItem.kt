/*
 * Holds one seat of a live call, parsed by Gson from snake_case JSON keys. Any key that is absent
 * keeps its default of zero or an empty string. The raw status and quit-reason integers stay as
 * they arrived and are mapped to enum constants only when asked. Each lookup scans the enum's
 * values and returns null when no constant has a matching value.
 */
package com.dorbetia.live.call

import com.google.gson.annotations.SerializedName

data class LiveCallRoomItem(
    @SerializedName("room_id")
    val roomId: Int = 0,
    @SerializedName("zego_sid")
    val zegoSid: String = "",
    @SerializedName("rtc_channel")
    val rtcChannel: String = "",
    @SerializedName("rtc_token")
    val rtcToken: String = "",
    @SerializedName("rtc_uid")
    val rtcUid: Int = 0,
    @SerializedName("pull_url")
    val pullUrl: String = "",
    @SerializedName("account_id")
    val accountId: String = "",
    @SerializedName("nickname")
    val nickname: String = "",
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("score")
    val score: Int = 0,
    @SerializedName("headdress")
    val headdress: String = "",
    @SerializedName("headdress_expire_at")
    val headdressExpireAt: Long = 0L,
    @SerializedName("head_card_icon")
    val headCardIcon: String = "",
    @SerializedName("status")
    private val statusValue: Int = 0,
    @SerializedName("quit_reason")
    val quitReason: Int = 0,
    @SerializedName("invite_expire_at")
    val inviteExpireAt: Long = 0L,
    @SerializedName("invitor_room_id")
    val invitorRoomId: Int = 0
) {
    /**
     * The JvmName stops this getter from clashing on the JVM with getCallStatusEnum(), which would
     * otherwise compile to the same signature.
     */
    val callStatusEnum: CallStatusEnum?
        @JvmName("callStatusEnum") get() = getCallStatusEnum()

    fun getCallStatusEnum(): CallStatusEnum? {
        return CallStatusEnum.values().firstOrNull { it.value == statusValue }
    }

    fun getQuitReasonEnum(): LiveCallQuitReasonEnum? {
        return LiveCallQuitReasonEnum.values().firstOrNull { it.value == quitReason }
    }
}
