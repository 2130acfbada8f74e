package com.dorbetia.live.viewmodel

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J3 against the server stand-in: joining a live room brings its streamer, the stream's pull address and the room's
 * socket address, and the viewer is then among the room's audience until quitting.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class WatchRoomJoinedTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun theJoinedViewerIsInTheAudienceUntilQuitting() {
        val session = server.server.session(1003)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1003" } }
        val room = LiveViewModel()

        room.join(2001, tag = "onViewCreated", joinRoomSource = JoinRoomClientSource(JoinRoomClientSource.Page.HomeRecommend),
            params = "", roomHash = "h")
        val detail = await { room.joinRoomLiveData.value }
        assertEquals(listOf("u1", "1003"), listOf(detail.room.streamer.nickname, detail.myId))
        assertTrue(detail.pullUrl.endsWith("/live/2001.flv") && detail.msgUrl.contains("room_id=2001"))
        room.olAudiences(2001, needOfflineDatas = false, limit = 20)
        assertEquals(listOf("u3"), await { room.audiencesLiveData.value }.allAccounts.map { it.nickname })

        room.quit(2001, "h")
        await { room.quitLiveData.value }
        room.olAudiences(2001, needOfflineDatas = false, limit = 20)
        await { room.audiencesLiveData.value?.takeIf { it.allAccounts.isEmpty() } }
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }
}
