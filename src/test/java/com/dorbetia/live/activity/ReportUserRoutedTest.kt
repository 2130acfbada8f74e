package com.dorbetia.live.activity

import android.os.Looper
import android.view.ViewGroup
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.activity.DeepLinkActivity
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.base.widget.dialog.OperateSuccessDialog
import com.dorbetia.live.databinding.ActivityReportUserLayoutBinding
import com.dorbetia.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J2 + J40 against the server stand-in: a report routed as the More sheet routes it (a link whose numeric
 * REPORT_USER_ID the router retypes to an Int) reaches the server with its target.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class ReportUserRoutedTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun aRoutedReportReachesTheServerWithItsTarget() {
        val session = server.server.session(1002)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1002" } }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        RouterHolder.route("zvod://dorbetia/ReportUser?REPORT_USER_NAME=nik_u3&REPORT_USER_ID=1003&REPORT_USER_TYPE=2&REPORT_SOURCE=feed")
        Robolectric.buildActivity(DeepLinkActivity::class.java, app.nextStartedActivity).setup()
        val activity = Robolectric.buildActivity(ReportUserActivity::class.java, app.nextStartedActivity).setup().get()
        val page = ActivityReportUserLayoutBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

        await { page.reportTypeList.getChildAt(1) }.performClick()
        page.reportCommit.performClick()
        await { activity.supportFragmentManager.fragments.filterIsInstance<OperateSuccessDialog>().firstOrNull() }
        val report = synchronized(server.server.state) { server.server.state.table("reports").single() }
        assertEquals(listOf("1003", 1002L), listOf((report["params"] as Map<*, *>)["target"], report["from"]))
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }
}
