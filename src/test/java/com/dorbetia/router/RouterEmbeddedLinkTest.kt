package com.dorbetia.router

import android.net.Uri
import com.dorbetia.live.app.WithProvidersTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J2: a link carried unencoded in a deeplink's query reaches the target page whole. (One test per class.) */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class RouterEmbeddedLinkTest {
    @Test
    fun aLinkInTheQueryReachesThePageWhole() {
        val url = RouterHolder.optimizeUrl("zvod://sahna//x?url=https://a.example/p")
        assertEquals("zvod://sahna/x?url=https://a.example/p", url)
        assertEquals("https://a.example/p", RouterHolder.parseBundle(Uri.parse(url)).getString("url"))
    }
}
