/*
 * Gson-mapped payload that says whether a lottery is in progress for a room.
 */
package com.dorbetia.live.room.lottery.event

import com.google.gson.annotations.SerializedName

data class LotteryUpdateEvent(
    @SerializedName("room_id") val roomId: Int,
    @SerializedName("lottery_ing") val lotteryIng: Boolean
)
