package com.lorrelix.social.xjfad.ui.web

import android.os.Looper
import android.widget.ImageView
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J46: a web page opened with the navigation bar shows a back arrow that closes it. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"], qualifiers = "w360dp-h760dp-xxhdpi")
class WebPageBackArrowTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun theBackArrowShowsAndClosesThePage() {
        val app = RuntimeEnvironment.getApplication()
        WebViewActivity.launchWebView(app, "https://docs.example/doc/sdk_list_live", "Rules", true)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(page.findViewById<ImageView>(R.id.iv_start_icon).drawable)
        page.findViewById<android.view.View>(R.id.container_start).performClick()
        assertTrue(page.isFinishing)
    }
}
