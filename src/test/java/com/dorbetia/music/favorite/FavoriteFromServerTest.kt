package com.dorbetia.music.favorite

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.music.player.MusicViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J26 against the server stand-in: a song of the hot list, once favoured, is listed in the favourites. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class FavoriteFromServerTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun aFavouredSongIsInTheFavourites() {
        val session = server.server.session(1002)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        waitFor { DataJavaModule.isLogin() }
        val music = MusicViewModel()
        music.refreshAudioHot("")
        waitFor { music.musicListLiveData.value != null }
        val song = music.musicListLiveData.value!!.first()

        music.collect(song, true, "test")
        waitFor { music.collectLiveData.value != null }
        assertTrue(music.collectLiveData.value!!)
        val favorites = FavoriteViewModel()
        favorites.refreshMusic()
        waitFor { favorites.favorites.value != null }
        assertEquals(listOf(song.name), favorites.favorites.value!!.map { it.name })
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
