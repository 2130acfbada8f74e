package com.dorbetia.live.push.activity.withdraw

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingTypeEnum
import com.dorbetia.live.push.viewmodel.ProfitViewModel
import com.dorbetia.network.api.StreamerWithdrawResultEnum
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
 * J15: the gifts a streamer received are the income the app shows; a withdraw request within it, to an account of
 * the streamer's real name, is recorded and listed among the income records, and lowers what is left.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class GiftIncomeWithdrawTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    private fun session(uid: Long): String {
        val u = server.server.state.find("users", "id", uid)!!
        u["open_id"] = "o$uid"
        server.server.state.sessions["t$uid"] = u
        return "t$uid"
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }

    @Test
    fun giftIncomeIsWithdrawnAndListed() {
        // u2 sends the streamer u1 two gifts of 100 diamonds from another device
        val gift = FormBody.Builder().add("room_id", "2001").add("gift_id", "3").add("count", "2").add("token", session(1002)).build()
        OkHttpClient().newCall(Request.Builder().url(server.server.url() + "api/live_gift/diamonds_buy_gift/").post(gift).build()).execute().close()
        AccountManager.saveUserInfo(UserInfo().apply { openid = "o1001"; token = session(1001) })

        val profit = ProfitViewModel()
        profit.streamerSalaryStatus()
        val status = await { profit.liveGiftSalaryStatusLiveData.value }
        assertEquals(200, status.gemstones)
        assertEquals(1000, status.salary)

        val withdraw = WithdrawViewModel()
        withdraw.bindWithdrawAccount(StreamerWithdrawBindingTypeEnum.ALIPAY, "Li Na", "lina@example.com", null)
        withdraw.withdrawSalary(await { withdraw.bindAccountResultLiveData.value }, 300)
        assertEquals(StreamerWithdrawResultEnum.OK, await { withdraw.withdrawResultLiveData.value }.result)

        profit.streamerIncomeRecord(0, 20, null)
        assertEquals(listOf(1000f, -300f), await { profit.streamerIncomeRecordData.value }.items.map { it.value }.sortedDescending())
        profit.streamerSalaryStatus()
        assertEquals(700, await { profit.liveGiftSalaryStatusLiveData.value?.takeIf { it.salary != 1000 } }.salary)
    }
}
