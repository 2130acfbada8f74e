/*
 * Room DAO that stores cover show events and cover click events in two tables, reads them back by
 * time window, key, report flag or exact match, and removes them by entity, id, key or age. The
 * methods are blocking, non-suspend calls. Cut-offs differ: "after" reads use strict > except
 * queryOutOfVisibleAndCompleteVisibleAfterTime, which uses >=, and time-based deletes use strict
 * <. So a show row stamped exactly at a cut-off survives deleteShowBeforeTime yet is skipped by
 * queryAfterTime.
 */
package com.dorbetia.live.sa.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.dorbetia.live.sa.bean.CoverClickEvent
import com.dorbetia.live.sa.bean.CoverShowEvent

@Dao
interface AlgorithmDAO {

    /**
     * No conflict strategy is set, so Room's default ABORT applies, and a row whose primary key
     * already exists makes the call throw.
     */
    @Insert
    fun insertAll(vararg coverShowEvents: CoverShowEvent)

    @Insert
    fun insert(coverShowEvents: CoverShowEvent)

    /**
     * Overload chosen by argument type; this one writes to the table that CoverClickEvent is
     * mapped to.
     */
    @Insert
    fun insert(coverClickEvents: CoverClickEvent)

    /**
     * Rows are matched by primary key; events with no matching row change nothing and raise no
     * error.
     */
    @Update
    fun update(vararg coverShowEvents: CoverShowEvent)

    /**
     * 查询所有数据
     */
    @Query("SELECT * FROM cover_show_events")
    fun queryAll(): List<CoverShowEvent>

    /**
     * 查询大于指定时间的点击事件
     */
    @Query("SELECT * FROM cover_click_events WHERE click_time >:clickTime ")
    fun queryClickEventAfterClickTime(clickTime: Long): List<CoverClickEvent>

    /**
     * 删除小于指定时间的全部item点击事件
     */
    @Query("DELETE FROM cover_click_events WHERE click_time < :clickTime")
    fun deleteClickBeforeTime(clickTime: Long)

    /**
     * 查询大于等于指定时间的离开上一个item的数据
     */
    @Query("SELECT * FROM cover_show_events WHERE old_complete_visible_time IS NOT NULL AND visible_time >=:visibleTime AND old_hash_code IS NOT NULL")
    fun queryOutOfVisibleAndCompleteVisibleAfterTime(visibleTime: Long): List<CoverShowEvent>

    /**
     * 查询符合条件的数据
     */
    @Query("SELECT * FROM cover_show_events WHERE " +
            "room_id =:roomId AND " +
            "category_id = :categoryId AND " +
            "visible_time = :visibleTime")
    /**
     * visible_time is matched exactly, so visibleTime 1000 finds nothing for a row stamped 1001.
     */
    fun queryAllBy(
            roomId: Int,
            categoryId: Int,
            visibleTime: Long): List<CoverShowEvent>

    /**
     * 查询尚未上报到服务器的曝光事件
     */
    @Query("SELECT * FROM cover_show_events WHERE is_offline_report IS FALSE")
    fun queryNoOfflineReportList(): MutableList<CoverShowEvent>

    /**
     * 查询大于[visibleTime]的曝光事件
     */
    @Query("SELECT * FROM cover_show_events WHERE visible_time >:visibleTime")
    fun queryAfterTime(visibleTime: Long): MutableList<CoverShowEvent>

    /**
     * 查询指定key列表的
     */
    @Query("SELECT * FROM cover_show_events WHERE key in(:keys)")
    fun queryByKeys(keys: Array<String>): MutableList<CoverShowEvent>

    /**
     * 删除指定曝光记录
     */
    @Delete
    fun delete(coverShowEvent: CoverShowEvent)

    /**
     * 删除全部曝光记录
     */
    @Query("DELETE FROM cover_show_events")
    fun delete()

    /**
     * 删除小于指定时间的全部曝光事件
     */
    @Query("DELETE FROM cover_show_events WHERE visible_time < :visibleTime")
    fun deleteShowBeforeTime(visibleTime: Long)

    /**
     * 删除全部点击事件
     */
    @Query("DELETE FROM cover_click_events")
    fun deleteCoverClick()

    /**
     * Removes show rows by id alone, without needing full entities as delete(coverShowEvent) does.
     */
    @Query("DELETE FROM cover_show_events where id in(:ids)")
    fun deleteByIds(ids: Array<Int>)

}
