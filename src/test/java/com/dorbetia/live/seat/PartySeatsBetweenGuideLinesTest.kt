package com.dorbetia.live.seat

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.party.PartyModeModule
import com.dorbetia.live.party.ui.PartySeatLayout
import com.dorbetia.live.status.RoomStatusAny
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J9: a viewer enters a room that is already partying; the seats stand from the top guide line down to 32dp above
 * the bottom one, though the party state arrives before the room's first layout.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class PartySeatsBetweenGuideLinesTest {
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

    private fun line(top: Int) = View(activity).apply {
        layoutParams = FrameLayout.LayoutParams(10, 3).apply { topMargin = top }
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun theSeatsStandBetweenTheGuideLines() {
        call(1001, "api/live_room_party/start_party/", "room_id" to "2001", "layout" to "1")
        RoomStatusAny.of(2001).resetRoomStatus()
        RoomStatusDAO.getInstance(2001).requestRoomState()
        await { RoomStatusAny.of(2001).roomStatusCompact.takeIf { it.isParty } }

        val top = line(400)
        val bottom = line(1700)
        val seats = PartySeatLayout(activity).apply { layoutParams = FrameLayout.LayoutParams(-1, -2) }
        PartyModeModule(CoroutineScope(Dispatchers.Main), seats, View(activity), top, bottom, {}, {}).register(2001)
        shadowOf(Looper.getMainLooper()).idle()
        activity.setContentView(FrameLayout(activity).apply { addView(top); addView(bottom); addView(seats) })
        shadowOf(Looper.getMainLooper()).idle()

        val at = IntArray(2).also { top.getLocationOnScreen(it) }[1]
        val end = IntArray(2).also { bottom.getLocationOnScreen(it) }[1] - getDp(32)
        assertEquals(at, (seats.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        assertEquals(end - at, seats.getChildAt(0).layoutParams.height)
    }
}
