package com.dorbetia.live.room.entity

import java.text.SimpleDateFormat
import java.util.Date

data class LiveWatchRecord(
    var roomId: Int,
    var cover: String,
    var title: String,
    var name: String,
    var accountId: String,
    var timeStamp: Long,
    var isOnline: Boolean = false,
    var isFollowed: Boolean = false,
    var isMyFan: Boolean = false
) {

    /**
     * Formats timeStamp as epoch milliseconds in the device's default time zone, so the same
     * record can show a different day on another device.
     */
    fun formatData(): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(Date(timeStamp))
    }

}
