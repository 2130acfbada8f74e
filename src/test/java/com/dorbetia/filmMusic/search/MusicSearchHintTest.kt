package com.dorbetia.filmMusic.search

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dorbetia.live.app.R
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J44 against the server stand-in: the music search, opened with no hint word, hints one of the music hot words. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class MusicSearchHintTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun theMusicPageHintsAMusicHotWord() {
        val intent = FilmMusicSearchActivity.newIntent(RuntimeEnvironment.getApplication(), null, FilmMusicSearchActivity.FromType.MUSIC)
        val page = Robolectric.buildActivity(FilmMusicSearchActivity::class.java, intent).setup().visible().get()
        val hint = page.findViewById<View>(R.id.searchBar)!!.findViewById<TextView>(R.id.tv_hint)!!
        val end = System.nanoTime() + 20_000_000_000L
        while (hint.text.isEmpty() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(hint.text.toString(), hint.text.toString() in listOf("Steppe", "City Lights"))
    }
}
