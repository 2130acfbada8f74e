package com.dorbetia.live.bean.star

import com.google.gson.annotations.SerializedName

/**
 * 明星助力用户
 */
data class StarHelpUserWrap(
    /**
     * 是否还有更多
     */
    @SerializedName("has_more")
    val hasMore: Boolean,
    /**
     * 助力奖励
     */
    @SerializedName("help_rewards")
    val helpRewards: List<LiveStartHelpReward>?,
    /**
     * 助力人数
     */
    @SerializedName("total_cnt")
    val total: Int,
    /**
     * 助力人列表
     */
    val users: List<LiveStarHelpUser>,
)
