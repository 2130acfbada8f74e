package com.lorrelix.social.im

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J19: one-to-one chat through the app's IM layer, over the chat SDK's in-memory stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IMManagerTest {

    companion object {
        private var initialized = false
    }

    @Before
    fun initOnce() {
        if (!initialized) {
            IMManager.init(RuntimeEnvironment.getApplication(), IMConfig.create().build(), false)
            initialized = true
        }
    }

    private fun login(name: String, password: String): Pair<Boolean, Int> {
        var result: Pair<Boolean, Int>? = null
        IMManager.login(IMLoginConfig.create().userName(name).password(password).build(), object : LoginCallback {
            override fun onSuccess(channel: Channel, userName: String) {
                result = true to 0
            }

            override fun onFailed(channel: Channel, ret: Int, msg: String) {
                result = false to ret
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        return result!!
    }

    @Test
    fun aTextSentToAnotherUserReachesThemWhenTheyLogIn() {
        assertTrue(login("alice19", "pw-a").first)
        var sent: Int? = null
        IMManager.sendMessage(IMManager.createTextMessage("bob19", "hello bob", ChatType.CHAT)) { code, _ -> sent = code }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, sent)
        IMManager.logout()

        val received = mutableListOf<IMMessage>()
        val listener = object : MessageListener {
            override fun onMessage(message: List<IMMessage>) {
                received += message
            }
        }
        IMManager.addReceiveListener(listener)
        assertTrue(login("bob19", "pw-b").first)
        shadowOf(Looper.getMainLooper()).idle()
        IMManager.removeReceiveListener(listener)

        val text = received.single() as IMTextMessage
        assertEquals("alice19", text.from())
        assertEquals("hello bob", text.text())
        assertEquals(1, IMManager.getUnreadCount("alice19"))
        assertEquals(LoginStatus.LOGIN, IMManager.statusLiveData.value!!.first)
        IMManager.logout()
    }

    @Test
    fun aWrongPasswordFailsTheLogin() {
        assertTrue(login("carol19", "right").first)
        IMManager.logout()
        // the status follows at once, not only once the main thread has run
        assertEquals(LoginStatus.LOGOUT, IMManager.statusLiveData.value!!.first)
        val (ok, code) = login("carol19", "wrong")
        assertTrue(!ok && code != 0)
        assertEquals(LoginStatus.FAILED, IMManager.statusLiveData.value!!.first)
    }
}
