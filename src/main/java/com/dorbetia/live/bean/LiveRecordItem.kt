/*
 * Holds one past live session's title, cover, times and counts, and formats its length as hours,
 * minutes and seconds.
 */
package com.dorbetia.live.bean

data class LiveRecordItem(
    var title: String?,
    var cover: String?,
    var begin_time: Int?,
    var end_time: Int?,
    var audience_count: Int?,
    var follow_count: Int?,
    var income: Int?,
    var free_gift: Int?,
    var exp: Int?
) {
    /**
     * Gives "" if either time is null. Otherwise it splits end minus begin into H:MM:SS; for
     * example, 3725 seconds gives 1:02:05.
     */
    fun getSimpleDurationText(): String {
        return if (end_time != null && begin_time != null) {
            val seconds = end_time!! - begin_time!!
            val hour = seconds / 3600
            val minute = (seconds % 3600) / 60
            val second = seconds % 60
            String.format("%d:%02d:%02d", hour, minute, second)
        } else {
            ""
        }
    }
}
