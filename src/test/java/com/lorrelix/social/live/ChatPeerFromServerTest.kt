package com.lorrelix.social.live

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J19 against the server stand-in: the chat screen's peer card and the check before a message come from the social API. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class ChatPeerFromServerTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun thePeersCardAndTheMessageCheckReachTheChat() {
        val session = server.server.session(1001)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        val end = System.nanoTime() + 20_000_000_000L
        while (!DataJavaModule.isLogin() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val card = runBlocking { LiveModel.promiseGetUser("live_user_1003") }
        assertEquals("u3", card!!.nickname)
        val check = runBlocking { LiveModel.getChatInfo("live_user_1003", "Hello u3", "") }
        assertEquals(0, check.result)
        assertTrue(check.data!!.canChat)
    }
}
