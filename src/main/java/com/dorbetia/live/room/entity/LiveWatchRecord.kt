/*
 * Room entity holding one watched live room per row, keyed by its timestamp, which formatData
 * renders as a day string.
 */
package com.dorbetia.live.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date

@Entity(tableName = "live_watch_record")
data class LiveWatchRecord(
    @ColumnInfo(name = "room_id") var roomId: Int,
    var cover: String,
    var title: String,
    var name: String,
    @ColumnInfo(name = "account_id") var accountId: String,
    @PrimaryKey @ColumnInfo(name = "created_time01") var timeStamp: Long,
    @ColumnInfo(name = "is_online") var isOnline: Boolean = false,
    @ColumnInfo(name = "is_followed") var isFollowed: Boolean = false,
    @ColumnInfo(name = "is_my_fan") var isMyFan: Boolean = false
) {

    /**
     * Date(timeStamp) reads the value as epoch milliseconds, so 0 gives 1970-01-01 in UTC.
     */
    fun formatData(): String {
        // SimpleDateFormat uses the device's default time zone, so the same timestamp can show a
        // different day elsewhere.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(Date(timeStamp))
    }

}
