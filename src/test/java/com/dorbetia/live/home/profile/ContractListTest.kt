package com.dorbetia.live.home.profile

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.app.R
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.dao.AccountManager
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J15: a streamer's contract list shows the contracts the server holds for them. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class ContractListTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun theServersContractIsListed() {
        val u = server.server.state.find("users", "id", 1001)!!
        u["open_id"] = "o1001"
        server.server.state.sessions["t1001"] = u
        AccountManager.saveUserInfo(UserInfo().apply { openid = "o1001"; token = "t1001" })

        val list = Robolectric.buildActivity(ContractListActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.rv_contract)!!
        repeat(400) { if (list.childCount == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        assertEquals(1, list.childCount)
        assertEquals("SC20260001", list.getChildAt(0).findViewById<TextView>(R.id.tv_no).text.toString())
    }
}
