package com.dorbetia.live.widget.dialog.diff

import android.app.Activity
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.config.utils.SysConfigUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J47: an H5 link to the configured no-channel download URL asks the bridge to download the sister app
 * (it isn't installed here); any other link is routed instead (an http one opens the in-app web page), and with no such URL configured nothing is
 * handled.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class H5DownloadLinkRuleTest {
    @Test
    fun anH5LinkDownloadsOnlyUnderTheConfiguredNoChannelUrl() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).removePackage("com.dorbetia.live.kz")
        val downloads = mutableListOf<String>()
        LiveBridge.other = object : LiveBridge.Other() {
            override fun downloadLive(roomId: Int, entrance: String, data: LiveBridge.Other.Data?): Boolean {
                downloads.add("$roomId/$entrance")
                return true
            }
        }
        SysConfigUtil.initConfig(JSONObject())
        assertFalse(DownloadLiveUtils.openH5OrDownloadLive("https://dl.example/live.apk", 3, "h5"))
        assertEquals(emptyList<String>(), downloads)

        SysConfigUtil.initConfig(JSONObject("""{"web_config":{"download_live_url_nochannel":"https://dl.example/live"}}"""))
        assertTrue(DownloadLiveUtils.openH5OrDownloadLive("https://dl.example/live.apk?c=1", 3, "h5"))
        assertEquals(listOf("3/h5"), downloads)
        val page = Robolectric.buildActivity(Activity::class.java).create().start().get()
        assertTrue(DownloadLiveUtils.openH5OrDownloadLive("https://other.example/page", 4, "h5"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val opened = listOfNotNull(shadowOf(page).nextStartedActivity, shadowOf(app).nextStartedActivity)
        assertEquals(listOf("com.dorbetia.live.web.WebActivity"), opened.map { it.component?.className })
        assertEquals(listOf("3/h5"), downloads)
    }
}
