/*
 * Pairs a lottery user with their rewards, and either one may be null.
 */
package com.dorbetia.million.bean

import com.dorbetia.live.room.entity.LotteryReward
import com.dorbetia.live.room.entity.LotteryUser

data class LotteryLuckDogs(
    val user: LotteryUser?,
    val rewards: List<LotteryReward>?
)
