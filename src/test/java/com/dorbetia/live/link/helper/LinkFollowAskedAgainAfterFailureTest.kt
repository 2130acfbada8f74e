package com.dorbetia.live.link.helper

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.call.LiveCallRoomItem
import com.dorbetia.live.call.LiveCallState
import com.dorbetia.live.link.LiveLinkViewModel
import kotlinx.coroutines.MainScope
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J8: the follow state of the linked seats, whose first query failed (asked before login), is asked again on the
 * next seat update and then shows the account the user follows.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class LinkFollowAskedAgainAfterFailureTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }

    @Test
    fun aFailedFollowQueryIsAskedAgainOnTheNextSeatUpdate() {
        val follows = LinkFollowHelper(2001, MainScope(), LiveLinkViewModel()) {}.apply { init() }
        val state = LiveCallState(seats = listOf(LiveCallRoomItem(roomId = 2001, accountId = "1001")))
        follows.updateFollowMap(state)
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

        val session = server.server.session(1002)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1002" } }
        await { follows.updateFollowMap(state); follows.isFollowed("1001").takeIf { it } }
    }
}
