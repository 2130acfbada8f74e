package com.lorrelix.social.xjfad.ui.conversation

import android.os.Looper
import android.view.View
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.home.LiveHomeActivity
import com.dorbetia.resource.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J19: the home's Message tab is a tab of the home, not a page of its own: it shows no back arrow that would close
 * the home.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class MessageTabInHomeTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule(agreed = true)
    }

    @Test
    fun theMessageTabHasNoBackArrow() {
        val home = Robolectric.buildActivity(LiveHomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.ivTabMessage).performClick()
        val tab = waitFor { home.supportFragmentManager.fragments.firstOrNull { it is LiveMessageFragment }?.view }
        assertEquals(View.GONE, tab.findViewById<View>(R.id.iv_back).visibility)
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
