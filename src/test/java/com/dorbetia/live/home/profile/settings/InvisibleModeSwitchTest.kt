package com.dorbetia.live.home.profile.settings

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.design.widget.LiveSwitch
import com.dorbetia.live.base.login.LoginBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J38: turning Invisible Mode on hides the user (permission 64 cleared) and the toast says it turned on, then off. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class InvisibleModeSwitchTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun theToastSaysWhatTheSwitchDid() {
        val session = server.server.session(1002)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        waitFor { DataJavaModule.isLogin() }
        val activity = Robolectric.buildActivity(LiveSettingsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(com.dorbetia.live.app.R.id.recycler_view)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val switch = list.getChildAt(1)!!.findViewById<LiveSwitch>(com.dorbetia.live.R.id.lantarex_switch)!!

        switch.performClick()
        waitFor { !DataJavaModule.getUserInfo().isVisibility && toast() == "Invisible mode turned on" }
        assertFalse(DataJavaModule.getUserInfo().isVisibility)
        assertEquals("Invisible mode turned on", toast())

        switch.performClick()
        // the cached user changes on the response's thread before the toast is posted
        waitFor { DataJavaModule.getUserInfo().isVisibility && toast() == "Invisible mode turned off" }
        assertEquals("Invisible mode turned off", toast())
    }

    // Toasty shows its words in a view of its own
    private fun toast(): String? {
        fun text(v: android.view.View?): String? = when (v) {
            is android.widget.TextView -> v.text.toString()
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { text(v.getChildAt(it)) }
            else -> null
        }
        return ShadowToast.getTextOfLatestToast() ?: text(ShadowToast.getLatestToast()?.view)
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
