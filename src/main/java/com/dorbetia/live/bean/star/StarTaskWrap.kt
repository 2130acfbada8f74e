package com.dorbetia.live.bean.star

import com.google.gson.annotations.SerializedName

/**
 * 任务列表
 */
data class StarTaskWrap(
    /**
     * 任务列表
     */
    val tasks: List<LiveStarTask>?,
    /**
     * 助力奖励
     */
    @SerializedName("help_rewards")
    val helpRewards: List<LiveStartHelpReward>?,
)
