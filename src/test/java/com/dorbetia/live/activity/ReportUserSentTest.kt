package com.dorbetia.live.activity

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.dorbetia.live.R
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.base.widget.dialog.OperateSuccessDialog
import com.dorbetia.live.databinding.ActivityReportUserLayoutBinding
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * J40 against the server stand-in: the report page asks for an offence type first, then sends the report of the user
 * with the chosen type and confirms it.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class ReportUserSentTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun aTypeIsAskedForThenTheReportIsSentAndConfirmed() {
        val session = server.server.session(1002)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1002" } }
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportUserActivity::class.java)
            .putExtra("REPORT_USER_ID", "1003").putExtra("REPORT_USER_NAME", "u3").putExtra("REPORT_FROM", "live")
        val activity = Robolectric.buildActivity(ReportUserActivity::class.java, intent).setup().get()
        val page = ActivityReportUserLayoutBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

        page.reportCommit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.live2_report_please_select_report_type), (ShadowToast.getLatestToast().view as TextView).text.toString())
        await { page.reportTypeList.getChildAt(1) }.performClick() // "Abuse or harassment"
        page.reportCommit.performClick()
        await { activity.supportFragmentManager.fragments.filterIsInstance<OperateSuccessDialog>().firstOrNull() }
        val report = synchronized(server.server.state) { server.server.state.table("reports").single() }
        assertEquals(listOf("1003", "2", 1002L), (report["params"] as Map<*, *>).let { listOf(it["target"], it["offence_type"], report["from"]) })
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }
}
