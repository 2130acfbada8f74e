package com.dorbetia.live.viewmodel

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

/**
 * J33 against the server stand-in: the gifts an audience sends a streamer raise the streamer's star plan and its
 * tasks, and the sender is listed among its helpers.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class StarPlanFromGiftsTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun giftsRaiseTheStarPlanAndListTheHelper() {
        val session = server.server.session(1002)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1002" } }
        val gifts = GiftViewModel()
        gifts.buyGift(2001, giftId = 1, count = 4) // four roses of 1 to u1
        await { gifts.buyGiftLiveData.value }
        val star = StarViewModel()

        star.reqStarInfo(2001)
        assertEquals(listOf("u1", 4), await { star.liveStarInfoLiveData.value }.let { listOf(it.nickname, it.cur_exp) })
        star.reqStarAnchorTask(2001)
        val roses = await { star.starTaskLiveData.value }.tasks!!.first { it.giftId == 1 }
        assertEquals(listOf(4, 10), listOf(roses.progress, roses.target))
        star.loadMoreStarHelpUsersCurrent(2001)
        assertEquals(listOf("u2" to 4), await { star.starHelpUserLiveData.value }.first.users.map { it.nickname to it.exp })
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }
}
