package com.dorbetia.live.seat

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.dao.RoomStatusDAO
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
 * J9: in a live party room a user applies for a seat; the application is listed, the streamer accepts it, and the
 * room's seats show the user on that seat.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class PartySeatApplyAcceptedTest {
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
    fun theAcceptedApplicantSitsOnTheSeat() {
        call(1001, "api/live_room/create/", "title" to "Party", "cover" to "/c.png")
        call(1001, "api/live_room_party/start_party/", "room_id" to "2001", "layout" to "2")
        val session = server.server.session(1003)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1003" } }

        val seats = SeatViewModel()
        seats.joinApply(roomId = 2001, seatNo = 2, type = 0, from = "test")
        assertEquals(true, await { seats.joinApplyLiveData.value })
        seats.getApplyList(2001)
        assertEquals("1003", await { seats.getApplyListLiveData.value }.single().account!!.id)
        call(1001, "api/live_room_party/join_party_apply_response/", "room_id" to "2001", "account_id" to "1003", "is_accept" to "true")

        val status = RoomStatusDAO.getInstance(2001)
        status.requestRoomState()
        val party = await { status.roomStatus.liveRoomParty.takeIf { it.seats.isNotEmpty() } }
        assertEquals(true, party.isPartying())
        assertEquals(2, party.getSeatIndex("1003"))
        assertEquals("u3", party.seats[2].account!!.nickname)
    }
}
