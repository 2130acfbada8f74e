/*
 * Keeps a history of watched live rooms, newest first by created_time01. Full-list reads block the
 * caller. Paging and counting reads return RxJava Singles, which run the query when they are
 * subscribed.
 */
package com.dorbetia.live.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dorbetia.live.room.entity.LiveWatchRecord
import io.reactivex.Single

@Dao
interface LiveWatchRecordDao : BaseDao<LiveWatchRecord> {
    /**
     * Rewrites the follow, fan and online flags on every row for that room in one statement.
     */
    @Query("update live_watch_record set is_followed=:isFollowed, is_my_fan=:isMyFan,is_online=:isOnline where room_id=:roomId")
    fun update(roomId: Int, isFollowed: Boolean, isMyFan: Boolean, isOnline: Boolean)

    /**
     * Returns only the rooms whose is_online flag is set.
     */
    @Query("select room_id from live_watch_record where is_online=1")
    fun getRoomIds(): List<Int>

    @Query("select * from live_watch_record order by created_time01 desc")
    fun getAllRecordList(): List<LiveWatchRecord>

    /**
     * Offset counts skipped rows, so for example the third page of 20 uses offset 40.
     */
    @Query("select * from live_watch_record order by created_time01 desc limit :limit offset :offset")
    fun getRecordList(limit: Int, offset: Int): Single<List<LiveWatchRecord>>

    @Query("select count(*) from live_watch_record")
    fun getAllRecordCount(): Single<Int>

    @Query("DELETE FROM live_watch_record")
    fun deleteAll()
}
