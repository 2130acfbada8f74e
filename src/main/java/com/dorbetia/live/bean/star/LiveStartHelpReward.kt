package com.dorbetia.live.bean.star

/**
 * 用户的应援奖励
 */
data class LiveStartHelpReward(
    val icon: String,
    val num: Int

)
