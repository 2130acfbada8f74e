package com.lorrelix.social.live

import android.os.Looper
import android.text.Spanned
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.login.LoginBridge
import com.lorrelix.social.im.IMManager
import com.lorrelix.social.im.LoginStatus
import com.lorrelix.social.live.span.DeepLinkSpan
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.im.IM
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J28 into J19 against the server stand-in: a link shared with no colour shows in the chat with its link. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class LinkWithNoColourInChatTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun aLinkSharedWithNoColourShowsInTheChatWithItsLink() {
        val session = server.server.session(1002)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { IM.get().lastLoginName.takeIf { it.isNotEmpty() && IMManager.statusLiveData.value?.first == LoginStatus.LOGIN } }
        val link = LinkTextMsg("Come and listen: go", 17, 2, "", "zvod://badamlive/toLiveRoom?roomId=2001")
        val intent = LiveChatActivity.getLauncherIntent(RuntimeEnvironment.getApplication(), "live_user_1001", "1001", "text", link)
        val activity = Robolectric.buildActivity(LiveChatActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.message_list)
        val shown = await {
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.text_message) }
                .firstOrNull { it.text.isNotEmpty() }
        }
        val text = shown.text as Spanned
        assertEquals(17, text.getSpanStart(text.getSpans(0, text.length, DeepLinkSpan::class.java).single()))
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }
}
