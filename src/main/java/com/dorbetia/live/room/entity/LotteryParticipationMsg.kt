/*
 * Socket payload for an account joining a lottery; Gson maps the snake_case keys onto fields, and
 * toString serializes the object back to JSON.
 */
package com.dorbetia.live.room.entity

import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.bean.socket.BaseSocketData
import com.google.gson.annotations.SerializedName

class LotteryParticipationMsg : BaseSocketData {
    @SerializedName("account_id")
    var userId: String? = ""

    @SerializedName("lottery_id")
    var lotteryId = ""

    /**
     *html 格式
     * [
     *   {
     *   "account_id":2,
     *   "nick_name":"test1"
     *   },
     *   ......
     * ]
     */
    var mentions = ""
    var comment = ""
    var icon = ""

    constructor() : super()

    constructor(accountId: String) : super(accountId)

    /**
     * Returns JSON rather than a readable summary, so logging shows the wire form.
     */
    override fun toString(): String {
        return GsonHelper.getGson().toJson(this)
    }
}
