package com.dorbetia.usertask.fragment

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.usertask.activity.CoinRecordActivity
import com.dorbetia.usertask.adapter.CoinRecordAdapter
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J32: the coin record pages (all, income, pay) keep their flow type when their screen is recreated. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class CoinRecordFragmentRecreateTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun recreatedPayPageListsNoIncome() {
        // u1's seeded records are both income
        val session = server.server.session(1001)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        waitFor { DataJavaModule.isLogin() }
        val screen = Robolectric.buildActivity(CoinRecordActivity::class.java).setup()
        screen.recreate()
        val pages = (0..2).map { screen.get().supportFragmentManager.findFragmentByTag("f$it") as CoinRecordFragment }
        // each page sets its state once its answer is in
        waitFor { pages.all { it.binding.layoutState.currentState != null } }
        assertEquals(listOf(2, 2, 0), pages.map { ((it.binding.rvRecord.adapter as LoadMoreAdapterWrapper).adapter as CoinRecordAdapter).list.size })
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
