package com.dorbetia.live.programmes

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.programmes.bean.ScheduleList
import com.dorbetia.live.programmes.viewmodel.ProgrammesViewModel
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J35 against the server stand-in: the programmes page lists the scheduled show, and a subscription to it is kept. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class ProgrammeSubscribedTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun aSubscribedShowIsMarkedOnThePage() {
        val session = server.server.session(1003)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1003" } }
        val page = ProgrammesViewModel()
        page.loadData()
        val show = await { page.albumsLiveData.value }.filterIsInstance<ScheduleList>().single().datas.single()
        assertEquals(listOf("Friday Night Live", false, "Friday special"), listOf(show.title, show.subscribed, show.nexts!!.single().title))

        page.subscribeAlbum(show.id)
        assertEquals(show.id, await { page.subscribeAlbumLiveData.value })
        page.loadData()
        await { page.albumsLiveData.value?.filterIsInstance<ScheduleList>()?.single()?.datas?.single()?.takeIf { it.subscribed } }
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }
}
