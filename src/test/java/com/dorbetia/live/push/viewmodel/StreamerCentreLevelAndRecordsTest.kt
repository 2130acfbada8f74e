package com.dorbetia.live.push.viewmodel

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.home.viewmodel.LiveRecordViewModel
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J37: the streamer centre shows the streamer's level, and a live the streamer has ended is the newest of the live
 * records, with the gifts it brought as its income.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class StreamerCentreLevelAndRecordsTest {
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
    fun levelAndTheEndedLiveAreShown() {
        // u1 goes live, gets 2 gifts of 10 diamonds from u2 and ends the live, from their own devices
        call(1001, "api/live_room/create/", "title" to "Rainy day songs", "cover" to "/c.png")
        call(1002, "api/live_gift/diamonds_buy_gift/", "room_id" to "2001", "gift_id" to "2", "count" to "2")
        call(1001, "api/live_room/quit/", "room_id" to "2001")
        val session = server.server.session(1001)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1001" } }

        val level = StreamerLiveViewModel()
        level.myStreamerLevel()
        val mine = await { level.myStreamerLevelLiveData.value }.mine!!
        assertEquals(6, mine.level)
        assertTrue(mine.reqExp > mine.exp)

        val records = LiveRecordViewModel()
        records.refreshRecordList()
        val list = await { records.recordListLiveData.value }.first
        assertEquals("Rainy day songs", list.first().title)
        assertEquals(20, list.first().income)
        assertTrue(list.size >= 3)
    }
}
