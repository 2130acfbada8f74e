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
import com.dorbetia.resource.R
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Issue 90: a guest the streamer takes off a seat is told so. The guest's party controller reads 10218 as the server
 * stand-in sends it (set_seat_disconnect); the bean had no kotlinx serializer, so the message was dropped unread.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class GuestTakenOffSeatIsToldTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    private fun hot() = synchronized(server.server.state) {
        server.server.state.table("rooms").single { it["id"].toString() == "2001" }["hot"].toString().toLong()
    }

    @Test
    fun theGuestTakenOffTheSeatSeesTheToast() {
        val session = server.server.session(1003)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1003" } }
        val before = hot()
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity::class.java).putExtra("roomId", 2001)
        Robolectric.buildActivity(LiveDetailActivity::class.java, intent).setup()
        await { (hot() == before + 1).takeIf { it } } // joined

        // u1 takes u3 off seat 1: 10218 as the stand-in's set_seat_disconnect sends it
        val account = """{"id":"1003","buid":"1003","nickname":"u3","icon":"","real_name":"u3","real_icon":"","invisibility_type":0,"sex":2,""" +
            """"notice":"","headdress":"","head_card_icon":"","account_level":{"level":3,"name":"","icon":"","exp":0,"required_exp":100},""" +
            """"streamer_level":{"level":1,"name":"Lv.1","icon":"","background":"","desc":"","exp":0,"required_exp":1000,"total_exp":0,"fans_name":""},""" +
            """"rongyun_userid":"u1003","role":0}"""
        val data = """{"seat_no":1,"action_source":0,"manager":"u1","account":$account}"""
        ConnectionManager.get().onReceivedMessage(
            """{"msg_id":10218,"body":{"data":"${data.replace("\"", "\\\"")}","result":0,"message":""}}"""
        )
        val told = RuntimeEnvironment.getApplication().getString(R.string.live2_room_party_streamer_disconnect_your_link)
        await { ShadowToast.getLatestToast()?.takeIf { (it.view as TextView).text.toString() == told } }
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }
}
