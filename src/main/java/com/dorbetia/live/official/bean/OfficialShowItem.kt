/*
 * Gson builds this schedule entry from JSON, with @SerializedName mapping the snake_case keys onto
 * the fields. start and end arrive in seconds. startMillis/endMillis convert them, and period and
 * OfficialShow.from both rely on that conversion. The status checks compare against
 * ShowItemStatusEnum values rather than literal numbers.
 */
package com.dorbetia.live.official.bean

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * 节目Item (节目排期，和真实主播的节目一样的，只是使用官方签约主播）
 */
data class OfficialShowItem(
        @SerializedName("room_id")
        val roomId: Int, // 直播间id
        @SerializedName("account_id")
        val accountId: String, // 达播id
        val icon: String, // 达播头像
        val nickname: String, // 达播昵称
        val desp: String,
        val desp2: String,
        @SerializedName("is_followed")
        var isFollowed: Boolean, // 由官方发起的关注
        val start: Long, // 节目的开始时间戳 s
        val end: Long, // 节目的结束时间戳 s
        val status: Int, // 1没开始；2正在直播；3已结束 源：后端计算的直播状态
        @SerializedName("room_status")
        val roomStatus: Int, // 官方直播间状态
        var image: String,  // 临时改变封面
        @SerializedName("replay_url")
        val replayUrl: String, // 视频页面的回放地址
        var score: Int,
        val type: Int, // 排期类型
        var rank: Int, // 当前节目排行
        @SerializedName("rank_sum")
        var rankSum: Int, // 当前累计历史排行
        @SerializedName("rank_gap")
        val rankGap: String, // 近近轮榜距离上轮榜的差距
        @SerializedName("line_sore")
        val lineSore: Int,
        @SerializedName("text1")
        var text1: String?,
        @SerializedName("text2")
        var text2: String?
) {
    /**
     * 开始时间
     */
    fun startMillis(): Long {
        // Multiplies in Long, so 3600 s becomes 3_600_000 ms without overflowing Int. Callers that
        // pass times to formatTimestamp or DateTime must use this, not the raw start.
        return start * 1000
    }

    /**
     * 结束时间
     */
    fun endMillis():Long{
        return end * 1000
    }

    /**
     * 未直播.未开始
     */
    fun isLiveNotStart(): Boolean {
        // These checks use the backend-computed status, not roomStatus and not the current clock,
        // so they can disagree with start and end.
        return status == ShowItemStatusEnum.NOT_STARTED.value
    }

    /**
     * 直播中
     */
    fun isLiving(): Boolean {
        return status == ShowItemStatusEnum.ONGOING.value
    }

    /**
     * 结束直播
     */
    fun isLiveEnd(): Boolean {
        return status == ShowItemStatusEnum.END.value
    }

    /**
     * 时间段
     */
    val period: String get() {
        // The string is rebuilt on every access and is never cached. Its output and time-zone
        // behaviour match OfficialShow.getPeriod.
        return String.format("%s-%s", formatTimestamp(startMillis()), formatTimestamp(endMillis()))
    }

    companion object {
        /**
         * @param timestamp 毫秒时间戳
         */
        fun formatTimestamp(timestamp: Long): String {
            return DateTime(timestamp).toString("HH:mm")
        }
    }
}
