/*
 * Reads and changes a per-account, per-day counter stored in the live_follow_guide_count table.
 */
package com.dorbetia.live.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dorbetia.live.room.entity.LiveFollowGuideCount

@Dao interface LiveFollowGuideCountDao : BaseDao<LiveFollowGuideCount> {

    @Query("select count from live_follow_guide_count where account_id = :accountId and cur_day=:curDay limit 1")
    fun getCount(accountId: String, curDay: Long): Int

    /**
     * Changes nothing if that account has no row for curDay. The entity's key is account_id alone,
     * so a row for another day is left untouched.
     */
    @Query("update live_follow_guide_count set count=:count where account_id = :accountId and cur_day=:curDay")
    fun update(accountId: String, curDay: Long, count: Int)
}
