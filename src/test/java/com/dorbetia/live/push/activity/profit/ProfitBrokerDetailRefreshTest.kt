package com.dorbetia.live.push.activity.profit

import android.os.Looper
import android.view.ViewGroup
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.databinding.ActivityProfitBrokerDetailBinding
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J15: after the broker overview is recreated (a rotation), a pull to refresh reloads its page and the spinner stops. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class ProfitBrokerDetailRefreshTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun aPullAfterRecreationEndsItsSpinner() {
        val u = server.server.state.find("users", "id", 1001L)!!
        u["open_id"] = "o1001"
        server.server.state.sessions["t1001"] = u
        AccountManager.saveUserInfo(UserInfo().apply { openid = "o1001"; token = "t1001" })
        val controller = Robolectric.buildActivity(ProfitBrokerDetailActivity::class.java).setup().recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = ActivityProfitBrokerDetailBinding.bind(controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.layoutRefresh.startRefresh()
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (!binding.layoutRefresh.isRefreshing) return; Thread.sleep(25) }
        throw AssertionError("the refresh never ends")
    }
}
