package com.dorbetia.live.base.activity.deeplink

import android.net.Uri
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.activity.DeepLinkActivity
import com.dorbetia.live.home.LiveHomeActivity
import com.dorbetia.live.home.manager.SettingsManager
import com.dorbetia.live.push.activity.ProfitActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J2: once the privacy policy is agreed, the deep-link page opens the page a link names, with its query as typed extras; a link to a page
 * nothing registered falls back to the live home while no home is open.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class DeeplinkToPageOrHomeTest {
    @Test
    fun aLinkOpensItsPageAndAnUnknownOneFallsBackToHome() {
        val app = RuntimeEnvironment.getApplication()
        SettingsManager.agreePrivacyPolicy()
        DeeplinkManager.handleDeeplink(app, Uri.parse(DeepLinkActivity.schemaPrefix + "Live//Profit/?id=3"), null)
        val page = shadowOf(app).nextStartedActivity
        assertEquals(ProfitActivity::class.java.name, page.component?.className)
        assertEquals(3, page.getIntExtra("id", -1))
        assertEquals("deeplink", page.getStringExtra("from"))

        DeeplinkManager.handleDeeplink(app, Uri.parse(DeepLinkActivity.schemaPrefix + "noSuchPage"), null)
        assertEquals(LiveHomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
