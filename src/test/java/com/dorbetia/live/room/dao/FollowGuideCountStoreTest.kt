package com.dorbetia.live.room.dao

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.dorbetia.live.room.LiveDataBase
import com.dorbetia.live.room.entity.LiveFollowGuideCount
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J24: at most 10 follow-guide pops a day are counted in the app's own Live.db through LiveDataBase.instance. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FollowGuideCountStoreTest {
    @Test
    fun countStoredForTheDayIsReadBack() {
        Utils.init(RuntimeEnvironment.getApplication())
        val dao = LiveDataBase.instance.liveFollowGuideCountDao
        val today = 1_700_000_000_000L
        val tomorrow = today + 86_400_000L

        assertEquals(0, dao.getCount("live_follow_count", today))
        dao.insert(LiveFollowGuideCount("live_follow_count", today, 1))
        assertEquals(1, dao.getCount("live_follow_count", today))
        // each pop writes the new total for the day over the old row
        dao.insert(LiveFollowGuideCount("live_follow_count", today, 10))
        assertEquals(10, dao.getCount("live_follow_count", today))
        assertEquals(0, dao.getCount("other_account", today))

        // the next day starts again from zero, and its first pop is counted
        assertEquals(0, dao.getCount("live_follow_count", tomorrow))
        dao.insert(LiveFollowGuideCount("live_follow_count", tomorrow, 1))
        assertEquals(1, dao.getCount("live_follow_count", tomorrow))

        dao.update("live_follow_count", tomorrow, 2)
        assertEquals(2, dao.getCount("live_follow_count", tomorrow))
    }
}
