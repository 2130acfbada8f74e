package com.dorbetia.live.dao

import android.app.Application
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J25: searched words are kept as history, a repeated word moves to the end, and clearing empties it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchHistoryNewestLastTest {
    @Test
    fun repeatedWordMovesToTheEndAndClearEmptiesHistory() {
        Utils.init(RuntimeEnvironment.getApplication())
        val dao = SearchDAO()
        assertEquals(emptyList<String>(), dao.getHistoryWords())

        dao.putWord("alpha")
        dao.putWord("beta")
        dao.putWord("alpha")
        assertEquals(listOf("beta", "alpha"), dao.getHistoryWords())
        // a second instance reads the same stored history
        assertEquals(listOf("beta", "alpha"), SearchDAO().getHistoryWords())

        dao.clearHistory()
        assertEquals(emptyList<String>(), dao.getHistoryWords())
    }
}
