/*
 * Stores the red packets received in live rooms, looked up by room and pruned once they have
 * expired.
 */
package com.dorbetia.live.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dorbetia.live.room.redpaper.bean.LiveReceiveRedpaper

@Dao interface LiveReceiveRedpaperDao : BaseDao<LiveReceiveRedpaper> {

    @Query("select * from live_receive_redpaper where room_id = :roomId")
    fun queryRedpaperByRoomId(roomId: Int): List<LiveReceiveRedpaper>

    /**
     * A row expires once start_time plus timeout is before currentTime, so all three values must
     * use the same time unit.
     */
    @Query("delete from live_receive_redpaper where start_time + timeout < :currentTime")
    fun deleteTimeoutRedpaper(currentTime: Int)
}
