package com.lorrelix.social.xjfad.ui.web

import android.os.Looper
import android.webkit.WebView
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.home.profile.settings.GeneralSettingsActivity
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.manager.JS2JavaBridgeObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J46: a web page's bridge opens a screen for the site the page was opened with, and none for another site. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"], qualifiers = "w360dp-h760dp-xxhdpi")
class WebBridgeOpenedSiteTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun theBridgeOpensScreensOnlyForTheOpenedSite() {
        val app = RuntimeEnvironment.getApplication()
        WebViewActivity.launchWebView(app, "https://docs.example/doc/sdk_list_live", "Rules", true)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val web = page.findViewById<WebView>(R.id.web_view)
        val bridge = shadowOf(web).getJavascriptInterface("JavaBridgeObj") as JS2JavaBridgeObject
        val screen = GeneralSettingsActivity::class.java.name

        bridge.launchActivity(screen, "{}")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen, shadowOf(page).nextStartedActivity?.component?.className)

        web.loadUrl("https://other.example/page")
        bridge.launchActivity(screen, "{}")
        bridge.launchActivityByDeepLink("sawa://open?activity=$screen", false)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(page).nextStartedActivity)
    }
}
