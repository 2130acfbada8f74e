package com.dorbetia.million.bean.socket

import com.dorbetia.live.room.entity.LotteryReward
import com.google.gson.annotations.SerializedName

/**
 * 开奖奖励消息
 */
data class LotteryRewardMsg(
    /** 开奖id */
    @SerializedName("lottery_id")
    val lotteryId: String,
    var rewards: List<LotteryReward>?
)
