package com.dorbetia.live.push.activity.withdraw

import android.os.Looper
import android.view.ViewGroup
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.push.databinding.ActivityAlipayWithdrawBinding
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J15: the Alipay withdraw page shows a real name of two parts in its own-name and father-name fields. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class AlipayWithdrawNameTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun aTwoPartNameFillsBothFields() {
        val u = server.server.state.find("users", "id", 1001L)!!
        u["open_id"] = "o1001"
        server.server.state.sessions["t1001"] = u
        AccountManager.saveUserInfo(UserInfo().apply { openid = "o1001"; token = "t1001" })
        val activity = Robolectric.buildActivity(AlipayWithdrawActivity::class.java).setup().get()
        val binding = ActivityAlipayWithdrawBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        for (i in 0 until 400) { shadowOf(Looper.getMainLooper()).idle(); if (binding.edtAlipayAccountMyName.text.toString().isNotEmpty()) break; Thread.sleep(25) }
        assertEquals(listOf("Li", "Na"), listOf(binding.edtAlipayAccountMyName.text.toString(), binding.edtAlipayAccountFatherName.text.toString()))
    }
}
