package com.dorbetia.live.base.utils

import android.app.Application
import android.view.View
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AntiShakeUtilsTest {
    @Test
    fun aSecondClickInsideTheWindowIsThrottledAndOneAfterItPasses() {
        val view = View(RuntimeEnvironment.getApplication())
        assertFalse(AntiShakeUtils.throttleFirst(view, 60_000))
        assertTrue(AntiShakeUtils.throttleFirst(view, 60_000))
        Thread.sleep(5)
        assertFalse(AntiShakeUtils.throttleFirst(view, 1))
        assertTrue(AntiShakeUtils.throttleFirst(view, 60_000))
    }
}
