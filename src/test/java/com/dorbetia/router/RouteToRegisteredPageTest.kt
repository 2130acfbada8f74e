package com.dorbetia.router

import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.activity.DeepLinkActivity
import com.dorbetia.live.home.LiveHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J2: the init providers register the app's pages and actions at start; a route to a registered page
 * opens its activity with the params retyped into the intent's extras, and an old push link is rewritten
 * to the flavor's host and opened by the app's own deep-link page. (One test per class: App starts once
 * per test, and its providers register on the shared EventBus.)
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class RouteToRegisteredPageTest {
    @Test
    fun registeredPagesAndRewrittenLinksOpenTheirActivities() {
        assertEquals(LiveHomeActivity::class.java, RouterHolder.pageMap["/LiveHome"])
        assertNotNull(RouterHolder.actionMap["/toLogin"])

        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(RouterHolder.routeToPage("LiveHome", mapOf("tab" to "Home", "id" to "5")))
        val intent = app.nextStartedActivity
        assertEquals(LiveHomeActivity::class.java.name, intent.component?.className)
        assertEquals(5, intent.getIntExtra("id", -1))
        assertEquals("Home", intent.getStringExtra("tab"))

        val link = "zvodpush://dorbetia/main/navPush/LiveHome?id=7"
        assertTrue(RouterHolder.route(link))
        val deepLink = app.nextStartedActivity
        assertEquals(DeepLinkActivity::class.java.name, deepLink.component?.className)
        assertEquals(RouterHolder.schemaPrefix + "LiveHome?id=7", deepLink.dataString)
        assertEquals(link, deepLink.getStringExtra("source_url"))
    }
}
