package com.dorbetia.live.app.helper

import android.content.Intent
import android.os.Looper
import android.widget.PopupWindow
import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.widget.dialog.gift.AnimShowPopup
import java.io.File
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.Sockets

/** A room's timed animation (11040) whose start or end is 0 shows its popup for the time it has, neither for years nor for one second. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"], qualifiers = "w360dp-h760dp-xxhdpi")
class RoomAnimationPopupTimeTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun anAnimationWithAZeroStartOrEndShowsForItsTime() {
        val session = server.server.session(1002)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1002" } }
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity::class.java).putExtra("roomId", 2001)
        Robolectric.buildActivity(LiveDetailActivity::class.java, intent).setup()

        val now = TimestampUtils.timestamp / 1000
        val untilEnd = show("a1", 0, now + 5) // starts now, ends in 5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertFalse(untilEnd.isShowing)

        val noEnd = show("a2", TimestampUtils.timestamp / 1000 + 1, 0) // starts in 1 s, no end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(noEnd.isShowing)
    }

    private fun show(name: String, startAt: Long, endAt: Long): PopupWindow {
        val url = "http://127.0.0.1/anim/$name.svga"
        val file = GiftDownloadUtils.getEffectFile(url)!!
        file.writeText(name)
        File("${file.path}.ok").writeText("")
        val anim = mapOf("room_id" to 2001, "vid" to name, "anim" to url, "start_at" to startAt, "end_at" to endAt)
        await { (server.server.sockets.toRoom(2001, Sockets.event(11040, anim)) > 0).takeIf { it } }
        return await { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it is AnimShowPopup && it.isShowing && (it as AnimShowPopup).file == file } }
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }
}
