package com.dorbetia.live.bean.buy

import com.dorbetia.live.base.bean.room.AccountItem
import com.google.gson.annotations.SerializedName

/**
 * 礼物记录
 */
class GiftRecordItem {
    /**
     * 礼物id
     */
    @SerializedName("gift_id")
    var giftId = 0

    /**
     * 送礼(收礼)的另一方
     */
    @SerializedName("another")
    var another: AccountItem? = null

    /**
     * 礼物个数
     */
    @SerializedName("count")
    var count = 0

    /**
     * 礼物价值
     */
    @SerializedName("value")
    var value = 0
}
