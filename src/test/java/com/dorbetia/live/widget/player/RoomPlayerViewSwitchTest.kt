package com.dorbetia.live.widget.player

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.dorbetia.live.R
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.PullStreamConfig
import com.dorbetia.live.bean.RoomDetail
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A film room's player view that finds another player type configured at the next join shows only the new player. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class RoomPlayerViewSwitchTest {
    private fun playerType(type: Int) = SysProperties.pullStreamConfig.set(
        Gson().fromJson("""{"player_config":{"player_type_v2":$type}}""", PullStreamConfig::class.java))

    @Test
    fun aNewPlayerTypeReplacesTheOldPlayerAtTheNextJoin() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        playerType(0)
        // as layout_film_room places it
        val view = RoomPlayerView(page, Robolectric.buildAttributeSet().addAttribute(R.attr.business_type, "2").build())
        val old = view.playingStreamView
        playerType(1)
        view.onJoinRoom(RoomDetail(), "test")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(old, view.playingStreamView)
        assertEquals(listOf(view.playingStreamView), view.children.toList())
    }
}
