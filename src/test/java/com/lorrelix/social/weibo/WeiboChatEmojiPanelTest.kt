package com.lorrelix.social.weibo

import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.weibo.R
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J19 against the server stand-in: the private chat's emoji panel gets the built-in, recent and loaded packages. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class WeiboChatEmojiPanelTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun theEmojiPanelGetsItsPackages() {
        val session = server.server.session(1002)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        val intent = WeiboChatActivity.getLauncherIntent(RuntimeEnvironment.getApplication(), "weibo_user_1001", "1001")
        val activity = Robolectric.buildActivity(WeiboChatActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.emoji_pager)
        val pages = await { pager.adapter?.itemCount?.takeIf { it > 1 } }
        assertTrue("built-in, recent and loaded packages", pages >= 3)
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }
}
