package com.dorbetia.live.gift

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.viewmodel.GiftViewModel
import com.dorbetia.live.viewmodel.LiveViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J5 against the server stand-in: a gift sent in a room takes its price from the sender's balance, pays the streamer
 * and puts the sender on the room's board; a gift beyond the balance is refused with the app's not-enough code.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class GiftPaidFromBalanceTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun aGiftTakesItsPriceAndRanksTheSenderInTheRoom() {
        val session = server.server.session(1002) // u2 has 300 diamonds
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1002" } }
        val gifts = GiftViewModel()

        gifts.buyGift(2001, giftId = 2, count = 3) // three lollipops of 10 to u1
        await { gifts.buyGiftLiveData.value }
        assertEquals(270, DataJavaModule.getUserInfo().diamonds)
        assertEquals(30L, server.server.state.find("users", "id", 1001)["gemstones"])
        val board = LiveViewModel()
        board.commonRankList(cycleId = "contribute_2001_" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), page = 1, pageSize = 20, roomId = null)
        assertEquals(listOf("u2" to 30), await { board.commonRankListLiveDate.value }.audiences.map { it.nickname to it.score })

        gifts.buyGift(2001, giftId = 3, count = 3) // 300 more than the 270 left
        assertEquals(2009, (await { gifts.buyGiftLiveData.errorLiveData.value } as ServerException).code)
        assertEquals(270, DataJavaModule.getUserInfo().diamonds)
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }
}
