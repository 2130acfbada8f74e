package com.dorbetia.live.home.message

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.app.R
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.home.message.knowledge.NewKnowledgeActivity
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J39 against the server stand-in: the help centre lists the FAQ and a tapped question opens its answer. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class KnowledgeAnswerFromServerTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private fun <T> waitFor(get: () -> T?): T? {
        val end = System.nanoTime() + 20_000_000_000L
        var v = get()
        while (v == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            v = get()
        }
        return v
    }

    @Test
    fun aTappedQuestionShowsItsAnswer() {
        val help = Robolectric.buildActivity(NewKnowledgeActivity::class.java).setup().visible().get()
        val row = waitFor {
            help.findViewById<RecyclerView>(R.id.rv_knowledge)?.takeIf { it.childCount > 0 }?.getChildAt(0)
        }
        row!!.performClick()
        val answer = Robolectric.buildActivity(KnowledgeItemContentActivity::class.java, shadowOf(help).nextStartedActivity)
            .setup().visible().get()
        val text = waitFor {
            answer.findViewById<TextView>(R.id.answer_content).text?.toString()?.takeIf { it.isNotEmpty() }
        }
        assertTrue(text, text!!.contains("three times"))
    }
}
