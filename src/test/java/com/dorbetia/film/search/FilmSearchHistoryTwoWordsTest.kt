package com.dorbetia.film.search

import android.app.Application
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J44: two searches in a row both land in the search history, the later one first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilmSearchHistoryTwoWordsTest {
    @Test
    fun twoWordsInARowAreBothKept() {
        Utils.init(RuntimeEnvironment.getApplication())
        val history = FilmSearchHistory("film_search")
        history.putWord("a")
        history.putWord("b")
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end && history.flow.value != listOf("b", "a")) Thread.sleep(10)
        assertEquals(listOf("b", "a"), history.flow.value)
    }
}
