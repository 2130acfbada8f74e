package com.dorbetia.live.push.viewmodel

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.push.bean.PushMode
import com.dorbetia.live.rank.present.PresentRankDialog
import com.dorbetia.live.rank.present.PresentRankViewModel
import com.dorbetia.network.api.CallStatusEnum
import com.dorbetia.network.api.LiveCallModeEnum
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
 * J7: a live streamer calls another, who accepts; the caller's PK invite is accepted, and the PK shows both rooms
 * with the score that a gift to one of them brings, and its giver at the top of that room's PK ranking.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class PkScoreFromGiftsTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    private fun call(uid: Long, path: String, vararg form: Pair<String, String>) {
        val body = FormBody.Builder().add("token", server.server.session(uid)["token"] as String)
        form.forEach { body.add(it.first, it.second) }
        OkHttpClient().newCall(Request.Builder().url(server.server.url() + path).post(body.build()).build()).execute().close()
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }

    @Test
    fun theAcceptedPkShowsBothRoomsAndTheGiftScore() {
        call(1001, "api/live_room/create/", "title" to "u1 live", "cover" to "/c.png")
        val session = server.server.session(1003)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1003" } }
        val push = LivePushViewModel()
        push.create("u3 live", "/c3.png", PushMode.VIDEO, null, "hash")
        val mine = await { push.createLiveData.value?.room }.id

        val calls = StreamerCallViewModel()
        calls.call("1001", LiveCallModeEnum.MODE_TWO)
        assertEquals(0, await { calls.callCountDownLiveData.value }.first)
        val callId = synchronized(server.server.state) { server.server.state.table("c_calls").last()["id"].toString() }
        call(1001, "api/live_call/call_between_streamer_response/", "call_id" to callId, "is_cancel" to "false", "format" to ".flv")
        calls.pk(300)
        await { calls.pkResultLiveData.value }
        call(1001, "api/live_call/who_pa_who/", "is_cancel" to "false")
        call(1002, "api/live_gift/diamonds_buy_gift/", "room_id" to mine.toString(), "gift_id" to "3", "count" to "1")

        val status = RoomStatusDAO.getInstance(mine)
        status.requestRoomState()
        val pk = await { status.roomStatus.pkStatus.takeIf { it.scoreAndRanks.isNotEmpty() } }
        assertEquals(CallStatusEnum.CONNECTING.value, pk.pkStatusValue)
        assertEquals(mapOf(mine to 100, 2001 to 0), pk.scoreAndRanks.associate { it.roomId to it.score })
        assertEquals(setOf(mine, 2001), status.roomStatus.liveCallState.seats.map { it.roomId }.toSet())

        val ranks = PresentRankViewModel()
        ranks.requestRankingList(PresentRankDialog.Type.PK, 2001, 0, 0, false, mine)
        assertEquals(listOf("u2" to 100), await { ranks.rankingLiveData.value }.map { it.nickname to it.score })
    }
}
