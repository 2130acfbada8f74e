package com.dorbetia.live.room.film

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.rtc.api.IRtcMediaPlayer
import com.dorbetia.rtc.impl.exoplayer.ExoMediaPlayer
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * J10: a film the streamer screens is in the room's film status, and the room's film player (the address through
 * [RoomFilmUrlLogic], then the exo media player) starts it and plays on through its length.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class ScreenedFilmPlaysTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    /** Waits as the clock moves on: the player's own thread and the audio output follow the device's clock. */
    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }

    @Test
    fun theScreenedFilmPlays() {
        val body = FormBody.Builder().add("token", server.server.session(1004)["token"] as String).add("films", "721")
        OkHttpClient().newCall(Request.Builder().url(server.server.url() + "api/live_film/demand_films/").post(body.build()).build()).execute().close()
        val status = RoomStatusDAO.getInstance(2002)
        status.requestRoomState()
        val film = await { status.roomStatus.film.takeIf { it.filmId == 721 } }
        assertEquals(5_400_000L, film.duration)

        val states = mutableListOf<IRtcMediaPlayer.State>()
        var played = 0L to 0L
        val player = ExoMediaPlayer(RuntimeEnvironment.getApplication())
        player.onPlayStateListener = IRtcMediaPlayer.OnPlayStateListener { states += it }
        player.onProgressListener = IRtcMediaPlayer.OnProgressListener { current, total -> played = current to total }
        player.load(await { runBlocking { RoomFilmUrlLogic().handleUrl(film.key, film.url) } }, 0)
        player.start()
        await { played.takeIf { it.first >= 1000 } }
        assertEquals(listOf(IRtcMediaPlayer.State.START), states)
        assertEquals(5_400_000L, played.second)
        player.release()
    }
}
