/*
 * Socket payload that starts a lottery, carrying its config, end time, id, sender and hint
 * styling; Gson fills fields from snake_case keys and toString emits JSON.
 */
package com.dorbetia.live.room.entity

import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.bean.socket.BaseSocketData
import com.google.gson.annotations.SerializedName

class LotteryStartMsg : BaseSocketData {

    /**
     * Stays null when the payload carries no config, so callers must null-check.
     */
    var config: LotteryConfig? = null

    @SerializedName("end_time")
    var endTime = 0

    @SerializedName("lottery_id")
    var lotteryId = ""

    @SerializedName("account_id")
    var fromUid = ""
    var comment = ""
    var hint = ""

    @SerializedName("hint_color")
    var hintColor = ""

    /**
     * 大图；空不展示
     */
    @SerializedName("right_icon")
    var rightIcon = ""

    constructor() : super()

    constructor(accountId: String) : super(accountId)

    override fun toString(): String {
        return GsonHelper.getGson().toJson(this)
    }
}
