package com.dorbetia.live.widget.dialog.diff

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URLEncoder

/**
 * J47: with the sister app (this Sahna build checks com.dorbetia.live.kz) not installed, the prompt asks the
 * bridge to download it and returns its answer; once installed, it launches that app and leaves the room's
 * route on the clipboard.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class OpenOrDownloadSisterAppTest {
    @Test
    fun downloadsWhenMissingAndLaunchesWithTheRoomRouteWhenInstalled() {
        val app = RuntimeEnvironment.getApplication()
        val pm = shadowOf(app.packageManager)
        val sister = "com.dorbetia.live.kz"
        pm.removePackage(sister)
        val downloads = mutableListOf<String>()
        LiveBridge.other = object : LiveBridge.Other() {
            override fun downloadLive(roomId: Int, entrance: String, data: LiveBridge.Other.Data?): Boolean {
                downloads.add("$roomId/$entrance")
                return false
            }
        }
        assertFalse(DownloadLiveUtils.openOrDownloadLive(7, "h5"))
        assertEquals(listOf("7/h5"), downloads)

        pm.installPackage(PackageInfo().apply { packageName = sister })
        val main = ComponentName(sister, "$sister.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        assertTrue(DownloadLiveUtils.openOrDownloadLive(42, "h5"))
        assertEquals(1, downloads.size)
        assertEquals(sister, shadowOf(app).nextStartedActivity.component?.packageName)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        val route = "${RouterHolder.schemaPrefix}/main/toLiveRoom?roomId=42"
        assertEquals("${RouterHolder.schemaPrefix}/Clipboard/Route?url=${URLEncoder.encode(route)}", clip)
    }
}
