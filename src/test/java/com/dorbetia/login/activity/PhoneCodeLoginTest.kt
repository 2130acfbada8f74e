package com.dorbetia.login.activity

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.login.databinding.ActivityLivePhoneCodeBinding
import com.dorbetia.resource.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * J16 against the server stand-in: the phone page prompts for an empty number, logs a new user in with the code the
 * server sent, and a later answer that the token expired logs the user out.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class PhoneCodeLoginTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule(agreed = true)
    }

    @Test
    fun theServersCodeLogsANewUserInUntilTheTokenExpires() {
        val activity = Robolectric.buildActivity(LivePhoneCodeActivity::class.java).setup().get()
        val page = ActivityLivePhoneCodeBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        page.tvCountDown.performClick()
        assertEquals(activity.getString(R.string.live_phone_login_hint), (ShadowToast.getLatestToast().view as TextView).text.toString())

        page.etPhone.setText("13900002222")
        page.tvCountDown.performClick()
        val code = waitFor { synchronized(server.server.state) { server.server.state.find("sms_codes", "phone", "13900002222") }?.get("code") }
        page.etVerify.setText(code.toString())
        waitFor { DataJavaModule.isLogin().takeIf { it } }
        assertEquals("user2222", DataJavaModule.getUserInfo().nickname)

        server.server.state.sessions.clear()
        AccountViewModel().accountLogin(from = "")
        waitFor { (!DataJavaModule.isLogin()).takeIf { it } }
        assertFalse(DataJavaModule.isLogin())
    }

    private fun <T> waitFor(value: () -> T?): T {
        val end = System.nanoTime() + 20_000_000_000L
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
