package com.dorbetia.live.app

import android.os.Looper
import com.dorbetia.live.base.config.SysProperties
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J1, J50 against the server stand-in: the start takes the system config the server holds for the app. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class ServerConfigAtStartTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule(agreed = true)
    }

    @Test
    fun theStartAppliesTheServersConfig() {
        val end = System.nanoTime() + 20_000_000_000L
        while (SysProperties.youthUseTimeout.get() != 2400L && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // seed.json: the app's channel config sets the youth-mode time limit
        assertEquals(2400L, SysProperties.youthUseTimeout.get())
    }
}
