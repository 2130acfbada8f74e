package com.dorbetia.million.bean.socket

import com.dorbetia.million.bean.LotteryLuckDogs
import com.google.gson.annotations.SerializedName

/**
 * 开奖结束消息
 */
data class LotteryEndMsg(
    /** 开奖id */
    @SerializedName("lottery_id")
    val lotteryId: String,
    @SerializedName("lucky_dogs")
    val luckyDogs: List<LotteryLuckDogs>?,
)
