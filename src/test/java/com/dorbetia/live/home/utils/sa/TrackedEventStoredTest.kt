package com.dorbetia.live.home.utils.sa

import android.net.Uri
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J51: after consent, SensorsData stores what the app tracks (in its own provider) until it is sent. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class TrackedEventStoredTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun aTrackedClickIsStored() {
        SaUtils.track(SaPage.JoinVipEntranceClick, SaData())
        val events = Uri.parse("content://${RuntimeEnvironment.getApplication().packageName}.SensorsDataContentProvider/events")
        val end = System.nanoTime() + 10_000_000_000L
        var stored = emptyList<String>()
        while (stored.none { "\"event\":\"${SaPage.JoinVipEntranceClick.getName()}\"" in it } && System.nanoTime() < end) {
            Thread.sleep(50)
            stored = RuntimeEnvironment.getApplication().contentResolver.query(events, null, null, null, null)!!.use {
                generateSequence { if (it.moveToNext()) it.getString(it.getColumnIndexOrThrow("data")) else null }.toList()
            }
        }
        assertTrue(stored.toString(), stored.any { "\"event\":\"${SaPage.JoinVipEntranceClick.getName()}\"" in it })
    }
}
