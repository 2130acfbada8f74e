/*
 * Backpack gift entry that Gson reads with giftId from gift_id; seconds, the remaining time, stays
 * 0 unless the three-argument constructor sets it.
 */
package com.dorbetia.live.bean.gift

import com.google.gson.annotations.SerializedName

/**
 * 背包礼物
 *
 * @property giftId 礼物ID
 * @property count 数量
 */
class PacketGift(
        @SerializedName("gift_id")
        var giftId: Int,
        var count: Int
) {

    /**
     * 剩余的时间
     */
    var seconds: Long = 0

    constructor(giftId: Int, count: Int, seconds: Long) : this(giftId, count) {
        this.seconds = seconds
    }

    override fun toString(): String {
        return "{giftId=$giftId, count=$count, seconds=$seconds}"
    }
}
