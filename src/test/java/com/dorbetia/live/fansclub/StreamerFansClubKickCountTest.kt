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
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The club page's Remove -> Ok lowers the member count in the list title with the row it takes away. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"], qualifiers = "w360dp-h760dp-xxhdpi")
class StreamerFansClubKickCountTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun okLowersTheCountInTheListTitle() {
        // u3 gets the diamonds u2 has; then both join u1's club by a club gift, as the app's gift panel sends it
        synchronized(server.server.state) { server.server.state.table("users").first { it["id"].toString() == "1003" }["diamonds"] = 300 }
        for (uid in listOf(1002L, 1003L)) {
            val u = server.server.session(uid)
            val form = FormBody.Builder().add("token", u["token"] as String).add("room_id", "2001").add("gift_id", "7").add("count", "1").build()
            OkHttpClient().newCall(Request.Builder().url(server.server.url() + "api/live_gift/diamonds_buy_gift/").post(form).build()).execute().close()
        }
        val session = server.server.session(1001)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1001" } }
        LiveDAO.titleCover = LiveRoomTitleCoverRspMsg(roomId = 2001)
        val intent = Intent(RuntimeEnvironment.getApplication(), NewFansClubActivity::class.java).putExtra(NewFansClubActivity.KEY_INDEX, 0)
        val page = Robolectric.buildActivity(NewFansClubActivity::class.java, intent).setup().get().window.decorView
        await { page.findViewById<View>(R.id.btn_action)?.takeIf { "Fans (2)" in texts(page) } }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        await { texts(page).takeIf { t -> listOf("u2", "u3").count { it in t } == 1 } }
        assertTrue(texts(page).toString(), "Fans (1)" in texts(page))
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
