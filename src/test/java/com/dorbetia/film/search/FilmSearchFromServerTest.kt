package com.dorbetia.film.search

import android.os.Looper
import com.dorbetia.film.viewmodel.FilmViewModel
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J44 against the server stand-in: the film/music search finds a seeded film by its title, and a song by its own; the
 * film tab's list (no keyword) holds every collection.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class FilmSearchFromServerTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun aTitleFindsItsFilmAndSong() {
        val search = FilmSearchViewModel()
        search.search("silk road", "input", "test")
        waitFor { search.filmsLiveData.value != null }
        assertEquals(listOf("Silk Road Stories"), search.filmsLiveData.value!!.second.map { it.title })

        search.search("steppe", "input", "test")
        waitFor { search.musicLiveData.value?.isNotEmpty() == true }
        assertEquals(listOf("Steppe Wind"), search.musicLiveData.value!!.map { it.name })

        val tab = FilmViewModel()
        tab.refreshFilmList()
        waitFor { tab.filmsLiveData.value != null }
        assertEquals(listOf("Silk Road Stories", "Mountain Rescue"), tab.filmsLiveData.value!!.second.map { it.title })
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.nanoTime() + 20_000_000_000L
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
