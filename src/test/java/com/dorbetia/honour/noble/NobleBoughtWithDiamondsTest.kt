package com.dorbetia.honour.noble

import android.os.Looper
import com.dorbetia.honour.noble.viewmodel.NobleViewModel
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
 * J31 against the server stand-in: a noble level bought with diamonds costs its first-buy price once, takes it from
 * the balance and is then held for its days, at the normal price for the next purchase.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class NobleBoughtWithDiamondsTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun theFirstBuyCostsItsFirstPriceAndTheLevelIsHeld() {
        val session = server.server.session(1002) // u2 has 300 diamonds
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        await { DataJavaModule.getUserInfo().takeIf { it.accountId == "1002" } }
        val nobles = NobleViewModel()
        nobles.info(false)
        val knight = await { nobles.noblesLiveData.value }.first { it.level == 1 }
        assertEquals(listOf(true, 50, 0), listOf(knight.payInfo.isFirstBuy, knight.payInfo.payDiamonds, knight.leftDays))

        nobles.buyByDiamonds(knight.payInfo.id, 2001, knight.payInfo.payDiamonds)
        assertEquals(250, await { nobles.diamondPayLiveData.value }.accountInfo!!.diamonds)
        nobles.info(false)
        val held = await { nobles.noblesLiveData.value?.takeIf { it.first().payInfo.isFirstBuy.not() } }.first { it.level == 1 }
        assertEquals(listOf(30, 100), listOf(held.leftDays, held.payInfo.payDiamonds))
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }
}
