/*
 * Room entity holding one follow-guide count per account. Because account_id alone is the key, a
 * replacing insert for a new day overwrites the old day's row.
 */
package com.dorbetia.live.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "live_follow_guide_count")
data class LiveFollowGuideCount (
    @PrimaryKey @ColumnInfo(name = "account_id") var accountId: String,
    @ColumnInfo(name = "cur_day") var curDay: Long,
    @ColumnInfo(name = "count") var count: Int
)
