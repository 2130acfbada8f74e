package com.dorbetia.live.activity

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.dorbetia.live.R
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J4 against the server stand-in: a tap on the room, over its player, sends the "666" like, which warms the room; a tap a control takes does not. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"], qualifiers = "w360dp-h760dp-xxhdpi")
class RoomTapSendsLikeTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    private fun hot() = synchronized(server.server.state) {
        server.server.state.table("rooms").single { it["id"].toString() == "2001" }["hot"].toString().toLong()
    }

    @Test
    fun aTapOnTheRoomSendsALike() {
        val session = server.server.session(1002)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1002" } }
        val before = hot()
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity::class.java).putExtra("roomId", 2001)
        val room = Robolectric.buildActivity(LiveDetailActivity::class.java, intent).setup().get().window.decorView
        await { (hot() == before + 1).takeIf { it } } // joined

        val gift = room.findViewById<View>(R.id.layoutIvGift)!!
        val at = IntArray(2).also { gift.getLocationInWindow(it) }
        tap(room, at[0] + gift.width / 2f, at[1] + gift.height / 2f) // the gift button takes this one: no like
        tap(room, room.width / 2f, room.height / 2f)
        await { (hot() == before + 2).takeIf { it } }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 2, hot())
    }

    private fun tap(room: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            room.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }
}
