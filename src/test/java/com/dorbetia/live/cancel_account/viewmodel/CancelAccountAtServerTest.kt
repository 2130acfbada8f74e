package com.dorbetia.live.cancel_account.viewmodel

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.cancel_account.bean.CancelAccountStatusEnum
import com.dorbetia.live.cancel_account.ui.CancelAccountAlreadyCanceledActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J21 against the server stand-in: an account that meets the conditions is verified by the code sent to its phone and
 * cancelled; its next login opens the already-cancelled page.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class CancelAccountAtServerTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule(agreed = true)
    }

    @Test
    fun aVerifiedAccountIsCancelledAndItsNextLoginGoesToTheCancelledPage() {
        login()
        waitFor { DataJavaModule.isLogin().takeIf { it } }
        val model = CancelAccountViewModel()
        model.getStatus()
        waitFor { model.getStatusLiveData.value }
        assertTrue(model.getStatusLiveData.value!!.canApply)

        AccountViewModel().sendVerificationCode("13800000003", 86)
        val code = waitFor { synchronized(server.server.state) { server.server.state.find("sms_codes", "phone", "13800000003") }?.get("code") }
        model.verify(86, "13800000003", code.toString(), null)
        model.apply(waitFor { model.verifyLiveData.value }.cancelAccountKey)
        assertEquals(CancelAccountStatusEnum.WAITING, waitFor { model.applyLiveData.value }.status)

        login()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val page = waitFor { app.nextStartedActivity?.takeIf { it.component?.className == CancelAccountAlreadyCanceledActivity::class.java.name } }
        assertTrue(page.getStringExtra("event")!!.contains("1003"))
    }

    private fun login() {
        val session = server.server.session(1003)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
    }

    private fun <T> waitFor(value: () -> T?): T {
        val end = System.nanoTime() + 20_000_000_000L
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
