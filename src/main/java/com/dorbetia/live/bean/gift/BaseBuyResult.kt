/*
 * Holds the fields shared by gift purchase and send results: room, gift, count, combo, tag,
 * account, source and send type.
 */
package com.dorbetia.live.bean.gift

import com.dorbetia.live.base.bean.room.AccountItem
import com.google.gson.annotations.SerializedName

/**
 * 买送礼基类
 */
open class BaseBuyResult {
    var roomId: Int = 0
    var count: Int = 0
    var combo: Int = 0
    var comboId: Long = 0
    var giftId: Int = 0
    var tag: String = ""
    var account: AccountItem? = null
    var source: String = ""
    @SerializedName("send_type")
    var sendType: Int = 0
}
