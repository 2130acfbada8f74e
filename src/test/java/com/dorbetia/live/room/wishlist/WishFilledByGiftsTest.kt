package com.dorbetia.live.room.wishlist

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.viewmodel.GiftViewModel
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J34 against the server stand-in: the gifts of a streamer's open wish list fill it, and the supporter is counted. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class WishFilledByGiftsTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun wishedGiftsFillTheWishAndCountTheSupporter() {
        val session = server.server.session(1002)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1002" } }
        val wishes = WishListViewModel()
        wishes.queryWishList(2001)
        val before = await { wishes.wishInfoLiveData.value }
        assertEquals(listOf(true, 0), listOf(before.isOpen, before.wishInfoList!!.first { it.giftId == 1 }.finishNum))

        val gifts = GiftViewModel()
        gifts.buyGift(2001, giftId = 1, count = 5) // 5 of the 20 wished roses
        await { gifts.buyGiftLiveData.value }
        wishes.queryWishList(2001)
        val after = await { wishes.wishInfoLiveData.value?.takeIf { it !== before } }
        assertEquals(listOf(5, 20), after.wishInfoList!!.first { it.giftId == 1 }.let { listOf(it.finishNum, it.wishNum) })
        assertEquals(listOf(1002 to 5), after.supportUserList!!.map { it.accountId to it.num })
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }
}
