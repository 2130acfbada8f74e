/*
 * Socket payload for a sent gift, read by Gson: gift id, count, score, send type, combo data,
 * sender and receiver details, and optional activity data. The sendToAccount getter turns the
 * receiver's id and nickname into an AccountItem when both are present, so callers get null rather
 * than a half-filled account.
 */
package com.dorbetia.live.bean.socket

import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.sawa.base.extension.isNotNullOrEmpty
import com.google.gson.annotations.SerializedName

class GiftMsg : BaseSocketData {

    constructor()
    /**
     * The base constructor stores the account id first; only giftId is set here, and every other
     * field keeps its default.
     */
    constructor(accountId: String, gift_id: Int) : super(accountId) {
        this.giftId = gift_id
    }

    // 与礼物表中的id一一对应
    @SerializedName("gift_id")
    var giftId = 0

    /**
     * The keys ambassador1 and ambassador2 map to the streamer and audience ambassador strings,
     * each defaulting to empty.
     */
    @SerializedName("ambassador1")
    var streamerAmbassador: String = ""

    @SerializedName("ambassador2")
    var audienceAmbassador: String = ""

    // 送礼物数量
    var count = 0

    @SerializedName("face_id")
    var faceId = 0

    // 送出该礼物时可获得的主播积分
    var score = 0

    // 送礼物的类型，对应SendGiftType定义
    var type = 0

    // 接受礼物用户的id
    @SerializedName("target_id")
    var targetId: String? = null

    // 接受礼物用户的昵称
    @SerializedName("target_nickname")
    var targetNickname: String? = null

    // 发送礼物的用户的昵称
    @SerializedName("sender_nickname")
    var senderNickname: String? = null

    // 发送礼物的用户的头像url
    @SerializedName("sender_icon")
    var senderIcon: String? = null

    // 礼物连击次数
    var combo = 0

    // 连击ID
    @SerializedName("combo_id")
    var comboId: Long = 0;

    @SerializedName("last_duration")
    var lastDuration: Int = 0;

    @SerializedName("extra_data")
    var extraData: ExtraData? = null

    /**
     * Builds a new AccountItem on each read and returns null unless isNotNullOrEmpty holds for
     * both targetId and targetNickname, e.g. id "7" with nickname "" gives null.
     */
    val sendToAccount: AccountItem?
        get() = if (targetId.isNotNullOrEmpty() && targetNickname.isNotNullOrEmpty()) {
            AccountItem(targetId ?: "", targetNickname ?: "")
        } else null

    /**
     * Only account, gift id, count and score appear in the log text.
     */
    override fun toString(): String {
        return "{accoutId=${accountId}, giftId=$giftId, count=$count, score=$score)}"
    }

    /**
     * Pairs a millisecond value with a record id and is reached only through ExtraData.
     */
    data class ActivityMapPk(
        val millisecond: Long,
        @SerializedName("record_id")
        val recordId: Int
    )

    /**
     * The property is filled from the JSON key activity_may_pk and stays null when that key is
     * absent.
     */
    data class ExtraData(
        @SerializedName("activity_may_pk")
        val activityMapPk: ActivityMapPk? = null
    )

    object SendGiftType {
        /** 送给主播 */
        const val TO_STREAMER = 0

        /** 送给观众 */
        const val TO_AUDIANCE = 1
    }
}
