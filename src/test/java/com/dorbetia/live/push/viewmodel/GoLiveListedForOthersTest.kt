package com.dorbetia.live.push.viewmodel

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.push.bean.PushMode
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.viewmodel.QuitRoomViewModel
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J6: a streamer whose real-name check has passed goes live with a title; the room the server creates carries it,
 * and another user's home list shows the room live under that title; when the streamer ends it, the end screen's
 * answer counts that user, who came in, in the live's audience.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class GoLiveListedForOthersTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    private fun login(uid: Long) {
        val session = server.server.session(uid)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == uid.toString() && it.isLogin } }
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }

    @Test
    fun theNewTitleIsListedLiveForAnotherUser() {
        login(1003)
        assertEquals(true, DataJavaModule.getUserInfo().isAllAuth())
        val push = LivePushViewModel()
        push.create("Night songs", "/cover/night.png", PushMode.VIDEO, null, "hash")
        val room = await { push.createLiveData.value?.room }
        assertEquals("Night songs", room.title)

        login(1002)
        val home = LiveViewModel()
        home.rooms(status = LiveViewModel.RoomStatus.ONLINE, only_follow = false)
        val listed = await { home.roomsLiveData.value?.rooms }.single { it.id == room.id }
        assertEquals("Night songs", listed.title)
        assertEquals("u3", listed.streamer.nickname)

        val join = FormBody.Builder().add("token", server.server.session(1002)["token"] as String).add("room_id", room.id.toString())
        OkHttpClient().newCall(Request.Builder().url(server.server.url() + "api/live_room/join/").post(join.build()).build()).execute().close()
        login(1003)
        val quit = QuitRoomViewModel()
        quit.quitRoomAnchor(room.id)
        val end = await { quit.quitRoomLiveData.value }
        assertEquals(1, end.record!!.audienceCount)
        assertEquals(1, end.level!!.level)
    }
}
