package com.dorbetia.film.search

import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.dorbetia.live.app.WithProvidersTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J44: each search puts its word at the top of the film/music search history, a repeated word moves up
 * instead of doubling, only the ten newest stay, and clearing empties the stored list too.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class FilmSearchHistoryRulesTest {
    private fun awaitHistory(vm: FilmSearchViewModel, expectedFirst: String?) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val words = vm.filmSearchHistory.value
            if (words != null && words.firstOrNull() == expectedFirst) return
            Thread.sleep(10)
        }
        throw AssertionError("history never started with $expectedFirst: ${vm.filmSearchHistory.value}")
    }

    @Test
    fun newestFirstNoDuplicatesTenKeptAndClearable() {
        val vm = FilmSearchViewModel()
        vm.filmSearchHistory.observeForever { }
        for (i in 1..11) {
            vm.search("w$i", "input", "test")
            awaitHistory(vm, "w$i")
        }
        vm.search("w5", "history", "test")
        awaitHistory(vm, "w5")
        assertEquals(listOf("w5", "w11", "w10", "w9", "w8", "w7", "w6", "w4", "w3", "w2"), vm.filmSearchHistory.value)

        vm.clearHistory()
        awaitHistory(vm, null)
        assertEquals(emptyList<String>(), vm.filmSearchHistory.value)
        assertEquals("[]", SPUtils.getInstance("film_search").getString("history_words"))
    }
}
