package com.dorbetia.live.room.wishlist

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J34 against the server stand-in: when the server refuses to open a wish list, its words reach the streamer. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class WishListRefusedIsToldTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun refusedWishListShowsTheServerWords() {
        // u4 streams room 2002, which has no wish list set
        val session = server.server.session(1004)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1004" } }
        val wishes = WishListViewModel()
        var told: String? = null
        wishes.setWishListErrorToastLivedata.observeForever { told = it }
        wishes.setWishList(true, 0, 2002)
        assertEquals("no such wish", await { told })
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }
}
