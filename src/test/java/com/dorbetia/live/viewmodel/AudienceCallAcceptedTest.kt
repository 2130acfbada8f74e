package com.dorbetia.live.viewmodel

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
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
 * J8: an audience member applies to link with the live streamer, who accepts; the member's link then resumes with
 * its stream, and after hanging up there is none.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class AudienceCallAcceptedTest {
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
    fun theAcceptedCallIsLinkedUntilHungUp() {
        call(1001, "api/live_room/create/", "title" to "Call me", "cover" to "/c.png")
        val session = server.server.session(1002)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1002" } }

        val calls = AudienceCallViewModel()
        calls.audienceCallStreamer(2001, 1)
        await { calls.audienceCallStreamerLiveData.value }
        call(1001, "api/live_call/accept_audience_call/", "account_id" to "1002", "is_cancel" to "false")

        calls.audienceResume(2001)
        assertEquals("s2001_1002", await { calls.audienceResumeData.value }.sid)
        calls.audienceQuitCall(2001)
        Thread.sleep(300)
        calls.audienceResume(2001)
        assertEquals("", await { calls.audienceResumeData.value?.takeIf { it.sid != "s2001_1002" } }.sid)
    }
}
