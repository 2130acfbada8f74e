package com.dorbetia.live.cancel_account.viewmodel

import android.os.Looper
import android.widget.TextView
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.cancel_account.bean.CancelAccountStatusEnum
import com.dorbetia.live.cancel_account.ui.CancelAccountAlreadyCanceledActivity
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J21 against the server stand-in: an account that meets the conditions is verified by the code sent to its phone and
 * cancelled, its application auditing; its next login opens the already-cancelled page, naming the day a week on when
 * the cancellation ends.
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
        assertEquals(CancelAccountStatusEnum.AUDITING, waitFor { model.applyLiveData.value }.status)

        login()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val page = waitFor { app.nextStartedActivity?.takeIf { it.component?.className == CancelAccountAlreadyCanceledActivity::class.java.name } }
        assertTrue(page.getStringExtra("event")!!.contains("1003"))
        val end = LocalDate.now().plusDays(7)
        val shown = Robolectric.buildActivity(CancelAccountAlreadyCanceledActivity::class.java, page).setup().get()
        val date = arrayOf("{year}" to end.year, "{month}" to end.monthValue, "{day}" to end.dayOfMonth)
        assertEquals(R.string.live2_cancel_account_all_page_notice_content.getString2(*date),
            shown.findViewById<TextView>(R.id.tv_content).text.toString())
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
