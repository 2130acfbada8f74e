package com.dorbetia.live.party

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.dorbetia.common.network.websocket.ConnectionManager
import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.party.event.JoinPartyApplyEvent
import com.dorbetia.resource.R
import org.greenrobot.eventbus.EventBus
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A guest's pending seat apply outlives the streamer's invite (10201) to another guest, so the streamer's answer to
 * the apply (10215) still reaches the guest.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class ApplyOutlivesInviteToAnotherTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    private fun hot() = synchronized(server.server.state) {
        server.server.state.table("rooms").single { it["id"].toString() == "2001" }["hot"].toString().toLong()
    }

    @Test
    fun theStreamersAnswerReachesTheGuestAfterAnInviteToAnother() {
        val session = server.server.session(1003)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1003" } }
        val before = hot()
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity::class.java).putExtra("roomId", 2001)
        Robolectric.buildActivity(LiveDetailActivity::class.java, intent).setup()
        await { (hot() == before + 1).takeIf { it } } // joined

        EventBus.getDefault().post(JoinPartyApplyEvent(2001, 1)) // u3's apply for seat 1 went out
        send(10201, """{"account":{"id":"1004","nickname":"u4"},"seat_no":2,"invite_at":${System.currentTimeMillis() / 1000},"expire":30}""")
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } // the invite is decoded and handled
        send(10215, """{"room_id":2001,"account":{"id":"1003"},"is_accept":false}""")
        val told = RuntimeEnvironment.getApplication().getString(R.string.live_call_toast_streamer_reject)
        await { ShadowToast.getLatestToast()?.takeIf { (it.view as TextView).text.toString() == told } }
    }

    private fun send(cmd: Int, data: String) = ConnectionManager.get().onReceivedMessage(
        """{"msg_id":$cmd,"body":{"data":"${data.replace("\"", "\\\"")}","result":0,"message":""}}"""
    )

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }
}
