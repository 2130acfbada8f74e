/*
 * Holds a comment lottery parsed by Gson, which reads its id from either lottery_id or id and
 * reads end_time into endTime; sponsor, rewards and config may be null.
 */
package com.dorbetia.live.room.entity

import com.google.gson.annotations.SerializedName

data class LiveRoomCommentLottery(
    @SerializedName(value = "lottery_id", alternate = ["id"])
    val lotteryId: String,
    /**
     * 类型：1评论抽奖
     */
    val type: Int,
    /**
     * 抽奖评论
     */
    val comment: String,
    /**
     * 主播信息
     */
    var sponsor: LotteryUser?,
    /**
     * 抽奖引导动画
     */
    val animation: String,
    /**
     * 倒计时
     */
    val countdown: Int,
    /**
     * 奖品信息列表
     */
    var rewards: List<LotteryReward>?,
    /**
     * 抽奖开奖规则
     */
    var config: LotteryConfig?,
    /**
     * 抽奖结束时间
     */
    @SerializedName("end_time")
    var endTime: Int
) {
    /**
     * Sets endTime only while it is zero or below, so an end time already set is kept: 0 with time
     * 120 becomes 120, while 90 stays 90.
     */
    fun updateEndTime(time: Int) {
        if (endTime <= 0) {
            endTime = time
        }
    }
}
