package com.dorbetia.live.base.viewmodel

import android.os.Looper
import com.dorbetia.live.activity.FriendListActivity
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J24 against the server stand-in: a user follows the streamer, who then heads the follow list; unfollowing empties it. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class FollowListFromServerTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun aFollowedUserIsInTheFollowListUntilUnfollowed() {
        val session = server.server.session(1004)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        waitFor { DataJavaModule.isLogin() }
        // the follow list's screen is on top, as the follow's dialog wants one
        Robolectric.buildActivity(FriendListActivity::class.java).setup()
        val model = FollowViewModel()

        model.followAccount("1001", isCancel = false)
        waitFor { model.followAccountLiveData.value != null }
        assertTrue(model.followAccountLiveData.value!!.isFollowed)
        model.queryFollowList(0, 20)
        waitFor { model.followsLiveData.value != null }
        assertEquals(listOf("u1"), model.followsLiveData.value!!.items.map { it.nickname })

        model.followAccount("1001", isCancel = true)
        waitFor { !model.followAccountLiveData.value!!.isFollowed }
        model.queryFollowList(0, 20)
        waitFor { model.followsLiveData.value!!.items.isEmpty() }
        assertTrue(model.followsLiveData.value!!.items.isEmpty())
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.nanoTime() + 20_000_000_000L
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
