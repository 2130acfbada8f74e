package com.dorbetia.live.home

import android.os.Looper
import android.view.View
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.login.activity.LiveWechatLoginActivity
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
 * J16: logged out, the home's go-live button opens the login page for a result through the app's login bridge, and a
 * later ask for login opens its phone form when the last login was by phone.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class GoLiveAsksLoginTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule(agreed = true)
    }

    @Test
    fun theGoLiveButtonOpensLoginAsTheLoginTypeSays() {
        val home = Robolectric.buildActivity(LiveHomeActivity::class.java).setup().get()
        waitFor { home.findViewById<View>(R.id.ivOpenLive) }.performClick()
        val login = shadowOf(home).nextStartedActivityForResult
        assertEquals(LiveWechatLoginActivity::class.java.name, login.intent.component?.className)
        assertEquals(-1, login.intent.getIntExtra("extra_login_type", -1))

        AccountManager.saveLoginType(1)
        LiveBridge.login!!.toLogin(home, "test")
        val phone = shadowOf(home).nextStartedActivity
        assertEquals(LiveWechatLoginActivity::class.java.name, phone.component?.className)
        assertEquals(1, phone.getIntExtra("extra_login_type", -1))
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
