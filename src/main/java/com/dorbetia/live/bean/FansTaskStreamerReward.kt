/*
 * Gson-mapped streamer reward for a fans task. It holds heat figures, recommendation text and an
 * end timestamp. hotStatus holds one of the companion's status codes, and isAward checks it.
 */
package com.dorbetia.live.bean

import com.google.gson.annotations.SerializedName

class FansTaskStreamerReward {
    // 热度状态
    @SerializedName("hot_status")
    var hotStatus = 0

    /**
     * Read from award_hot_num, next to the other heat counts.
     */
    @SerializedName("award_hot_num")
    var awardHotNum = 0

    // 当前奖励热度
    @SerializedName("current_award_hot")
    var currentAwardHot = 0

    // 原始热度
    @SerializedName("origin_hot_num")
    var originHotNum = 0

    // 当前热度
    @SerializedName("now_hot_num")
    var nowHotNum = 0

    // 积分缩放
    @SerializedName("scale_hot_num")
    var scaleHotNum = 1f

    var name = ""
    /**
     * 房间推荐语
     */
    @SerializedName("room_recommend_desc")
    var roomRecommendDesc = ""

    /**
     * 活动结束时间戳
     */
    @SerializedName("end_time")
    var endTime = 0L

    /**
     * 当前是否可领取奖励
     */
    fun isAward(): Boolean = hotStatus == HOT_STATUS_PROCESSING

    /**
     * Values for hotStatus. The field defaults to HOT_STATUS_IDLE (0), and isAward is true only
     * for HOT_STATUS_PROCESSING (1).
     */
    companion object {
        const val HOT_STATUS_IDLE = 0
        const val HOT_STATUS_PROCESSING = 1
        const val HOT_STATUS_DONE = 2
    }
}
