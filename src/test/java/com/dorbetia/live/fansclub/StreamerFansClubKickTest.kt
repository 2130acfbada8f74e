package com.dorbetia.live.fansclub

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorbetia.live.R
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.network.api.LiveRoomTitleCoverRspMsg
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.home.profile.NewFansClubActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The club page's Remove -> Ok takes the member off the list, also when the server answers before the dialog closes. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"], qualifiers = "w360dp-h760dp-xxhdpi")
class StreamerFansClubKickTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    private fun isFan(uid: Long) = synchronized(server.server.state) {
        server.server.state.table("fans").any { it["room_id"].toString() == "2001" && it["uid"].toString() == "$uid" }
    }

    @Test
    fun okRemovesTheMemberWhenTheAnswerComesBeforeTheDialogCloses() {
        // u2 joins u1's club by a club gift, as the app's gift panel sends it
        val u2 = server.server.session(1002)
        val form = FormBody.Builder().add("token", u2["token"] as String).add("room_id", "2001").add("gift_id", "7").add("count", "1").build()
        OkHttpClient().newCall(Request.Builder().url(server.server.url() + "api/live_gift/diamonds_buy_gift/").post(form).build()).execute().close()
        val session = server.server.session(1001)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1001" } }
        LiveDAO.titleCover = LiveRoomTitleCoverRspMsg(roomId = 2001)
        val intent = Intent(RuntimeEnvironment.getApplication(), NewFansClubActivity::class.java).putExtra(NewFansClubActivity.KEY_INDEX, 0)
        val page = Robolectric.buildActivity(NewFansClubActivity::class.java, intent).setup().get().window.decorView
        await { page.findViewById<View>(R.id.btn_action)?.takeIf { "u2" in texts(page) } }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        // the kick's answer comes on its io thread while the Ok tap's posted close still waits on the main looper
        for (i in 0 until 400) if (isFan(1002)) Thread.sleep(25)
        Thread.sleep(500)
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)) }
        assertFalse("u2" in texts(page))
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }
}
