package com.lorrelix.social.live

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.login.LoginBridge
import com.lorrelix.social.im.ChatType
import com.lorrelix.social.im.Channel
import com.lorrelix.social.im.IMLoginConfig
import com.lorrelix.social.im.IMManager
import com.lorrelix.social.im.LoginCallback
import com.lorrelix.social.im.LoginStatus
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.ui.conversation.CvBeanImConversation
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J19 against the server stand-in: a private message sent to a user is listed in their Message tab once they log in. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class LiveConversationFromServerTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule(agreed = true)
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.nanoTime() + 20_000_000_000L
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aMessageFromU1IsListedForU3() {
        IM.get()
        val u1 = server.server.session(1001)
        IMManager.login(IMLoginConfig.create().userName("live_user_1001").password("pw" + u1["open_id"]).build(), object : LoginCallback {
            override fun onSuccess(channel: Channel, userName: String) {}
            override fun onFailed(channel: Channel, ret: Int, msg: String) {}
        })
        idleUntil { IMManager.statusLiveData.value?.first == LoginStatus.LOGIN }
        IMManager.sendMessage(IMManager.createTextMessage("live_user_1003", "Hello u3", ChatType.CHAT)) { _, _ -> }
        shadowOf(Looper.getMainLooper()).idle()
        IMManager.logout()

        val u3 = server.server.session(1003)
        LoginBridge.updateToken(u3["open_id"] as String, u3["token"] as String, 1)
        idleUntil { IM.get().lastLoginName.isNotEmpty() && IMManager.statusLiveData.value?.first == LoginStatus.LOGIN }
        val model = LiveConversationViewModel()
        model.initOrRetryOrRefresh("test")
        idleUntil { model.cvData.value != null }

        val row = model.cvData.value!!.single() as CvBeanImConversation
        assertEquals("live_user_1001", row.uidStr())
        assertEquals("u1", row.account.nickname)
    }
}
