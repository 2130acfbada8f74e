package com.im.viewmodel

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J38 against the server stand-in: a message setting switched on is what the settings page reads the next time. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class MessageSettingKeptByServerTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun aSwitchedSettingComesBackOnTheNextRead() {
        val session = server.server.session(1002)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        waitFor { DataJavaModule.isLogin() }
        val before = MessageViewModel().apply { getImSetting() }
        waitFor { before.getImSettingLiveData.value != null }
        assertFalse(before.getImSettingLiveData.value!!.setting!!.onlyFriends)

        // change_field 2: only friends may write (LiveMessageSettingFragment)
        MessageViewModel().apply { updateImSetting(2, true) }.also { waitFor { it.updateImSettingLiveData.value != null } }
        val after = MessageViewModel().apply { getImSetting() }
        waitFor { after.getImSettingLiveData.value != null }
        assertTrue(after.getImSettingLiveData.value!!.setting!!.onlyFriends)
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.nanoTime() + 20_000_000_000L
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
