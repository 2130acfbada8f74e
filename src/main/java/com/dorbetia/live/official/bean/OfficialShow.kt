/*
 * Holds one schedule entry in display form, built from an OfficialShowItem by from(), which turns
 * the item's second-based start and end into milliseconds. The status checks compare the raw code
 * against 1, 2 and 3, and getPeriod joins the two converted times through formatTimestamp.
 */
package com.dorbetia.live.official.bean

import org.joda.time.DateTime

data class OfficialShow(
    val roomId: Int, // 直播间id
    val accountId: String, // 达播id
    val nickname: String, // 达播昵称
    val icon: String, // 达播头像
    var isFollowed: Boolean, // 由官方发起的关注
    val start: Long, // 直播的开始时间戳 ms
    val end: Long, // 直播的结束时间戳 ms
    val status: Int, // 1没开始；2正在直播；3已结束
    var replayUrl: String, // 视频页面的回放地址
    var image: String  // 临时改变封面
) {
    /**
     * 未直播.未开始
     */
    fun isLiveNotStart(): Boolean {
        return status == 1
    }

    /**
     * 直播中
     */
    fun isLiving(): Boolean {
        return status == 2
    }

    /**
     * 结束直播
     */
    fun isLiveEnd(): Boolean {
        return status == 3
    }

    /**
     * 时间段
     */
    fun getPeriod(): String {
        // Gives "HH:mm-HH:mm", for example "09:00-10:30". The date is dropped, so a show that runs
        // past midnight reads like "23:30-00:30".
        return String.format("%s-%s", formatTimestamp(start), formatTimestamp(end))
    }

    companion object {
        fun from(item: OfficialShowItem): OfficialShow {
            // Copies only the fields that are shown here: desp, score, the rank fields, text1 and
            // text2 are left out. start and end go through startMillis/endMillis, so their unit
            // changes from seconds to milliseconds.
            return OfficialShow(
                roomId = item.roomId,
                accountId = item.accountId,
                nickname = item.nickname,
                icon = item.icon,
                isFollowed = item.isFollowed,
                start = item.startMillis(),
                end = item.endMillis(),
                status = item.status,
                replayUrl = item.replayUrl,
                image = item.image
            )
        }

        /**
         * @param timestamp 毫秒时间戳
         */
        fun formatTimestamp(timestamp: Long): String {
            // new DateTime(long) uses the default time zone, so the same timestamp gives a
            // different string on a device set to another zone.
            return DateTime(timestamp).toString("HH:mm")
        }
    }
}
