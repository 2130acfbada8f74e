package com.dorbetia.feedback

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.feedback.activity.MyFeedbackListActivity
import com.dorbetia.feedback.viewmodel.FeedBackViewModel
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.setting.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J39 against the server stand-in: a feedback sent is listed on the "my feedback" screen. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class FeedbackListedAfterSendTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun aSentFeedbackIsInMyFeedbackList() {
        val session = server.server.session(1002)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        waitFor { DataJavaModule.isLogin() }
        val feedback = FeedBackViewModel()
        feedback.sendFeedBack("The gift list loads slowly", "u2@example.com", "", emptyList(), "{}", false)
        waitFor { feedback.sendFeedBackData.value != null }

        val list = Robolectric.buildActivity(MyFeedbackListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rows.childCount > 0 }
        assertEquals("The gift list loads slowly", rows.getChildAt(0).findViewById<TextView>(R.id.feed_back_content).text.toString())
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.nanoTime() + 20_000_000_000L
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
