package com.dorbetia.live.app

import com.dorbetia.live.base.utils.BaseUtils
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J1: the program starts as the manifest names it, and App's start-up runs through to the end. App is
 * instrumented, so that its load of the OAID SDK's native library is a no-op here.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class AppStartTest {
    @Test
    fun theManifestApplicationStartsAndSetsUpTheAppContext() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertSame(app, BaseUtils.getContext())
        assertTrue(App.startTimestamp > 0)
    }
}
