package com.dorbetia.live.room.dao

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.dorbetia.live.room.LiveDataBase
import com.dorbetia.live.room.entity.LiveWatchRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J43: rooms watched are kept in Live.db and read back newest first, a page at a time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchHistoryPagedNewestFirstTest {
    @Test
    fun recordsArePagedNewestFirstAndFlagsApplyPerRoom() {
        Utils.init(RuntimeEnvironment.getApplication())
        val dao = LiveDataBase.instance.liveWatchRecordDao
        dao.deleteAll()
        dao.insert(LiveWatchRecord(1, "c1", "t1", "n1", "a1", 1_000L))
        dao.insert(LiveWatchRecord(2, "c2", "t2", "n2", "a2", 3_000L))
        dao.insert(LiveWatchRecord(3, "c3", "t3", "n3", "a3", 2_000L))

        assertEquals(3, dao.getAllRecordCount().blockingGet())
        assertEquals(listOf(2, 3), dao.getRecordList(2, 0).blockingGet().map { it.roomId })
        assertEquals(listOf(1), dao.getRecordList(2, 2).blockingGet().map { it.roomId })

        dao.update(3, isFollowed = true, isMyFan = false, isOnline = true)
        assertEquals(listOf(3), dao.getRoomIds())
        assertEquals(true, dao.getAllRecordList().first { it.roomId == 3 }.isFollowed)

        dao.deleteAll()
        assertEquals(0, dao.getAllRecordCount().blockingGet())
    }
}
