package com.dorbetia.router

import android.net.Uri
import com.dorbetia.live.app.WithProvidersTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J2: a link's query params reach the target page retyped, and marked as coming from a deeplink. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class RouterParseBundleTest {
    @Test
    fun linkParamsAreRetypedAndMarkedAsFromADeeplink() {
        val bundle = RouterHolder.parseBundle(Uri.parse("zvod://sahna/x?a=42&b=3000000000&c=1.5&d=true&e=abc"))
        assertEquals(42, bundle.getInt("a"))
        assertEquals(3000000000L, bundle.getLong("b"))
        assertEquals(1.5, bundle.getDouble("c"), 0.0)
        assertTrue(bundle.getBoolean("d"))
        assertEquals("abc", bundle.getString("e"))
        assertEquals("deeplink", bundle.getString("from"))
        assertEquals("push", RouterHolder.parseBundle(Uri.parse("zvod://sahna/x?from=push")).getString("from"))
    }
}
