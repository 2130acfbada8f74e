package com.dorbetia.live.ktv

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.bean.KTVStage
import com.dorbetia.live.dao.RoomStatusDAO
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
 * J11: the first song ordered in a live KTV room is on stage in the room's KTV status (the order the KTV room's
 * order list and song bar follow), with song orders open.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class KtvSongOnStageTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    private fun call(uid: Long, path: String, vararg form: Pair<String, String>) {
        val body = FormBody.Builder().add("token", server.server.session(uid)["token"] as String)
        form.forEach { body.add(it.first, it.second) }
        OkHttpClient().newCall(Request.Builder().url(server.server.url() + path).post(body.build()).build()).execute().close()
    }

    @Test
    fun theOrderedSongIsOnStage() {
        call(1001, "api/live_room/create/", "title" to "KTV night", "cover" to "/c.png", "is_audio_ktv" to "true")
        call(1002, "api/audio/order_song/", "room_id" to "2001", "audio_id" to "302", "quick_open" to "false", "sing_account_id" to "1002")

        val status = RoomStatusDAO.getInstance(2001)
        status.requestRoomState()
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (status.roomStatus.ktvStatus.orderId != 0) return@repeat
            Thread.sleep(25)
        }
        val ktv = status.roomStatus.ktvStatus
        assertTrue(ktv.orderId != 0)
        assertEquals(KTVStage.CHORUS.stage, ktv.ktvStage)
        assertEquals(302, ktv.musicId)
        assertEquals("1002", ktv.ownerUid)
        assertTrue(ktv.enableOrder)
    }
}
