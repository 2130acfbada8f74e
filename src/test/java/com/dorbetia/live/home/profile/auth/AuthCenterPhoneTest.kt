package com.dorbetia.live.home.profile.auth

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dorbetia.live.app.R
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.push.viewmodel.RealPersonViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J18: the bound phone is changed with the codes the server sends to the old and the new number, and the auth
 * center shows the state the server then reports: the new number, and no real name for an account without one.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class AuthCenterPhoneTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }

    private fun code(phone: String) = await { server.server.state.find("sms_codes", "phone", phone)?.get("code") as String? }

    @Test
    fun aPhoneChangedWithTheServersCodesIsWhatTheAuthCenterShows() {
        val u = server.server.state.find("users", "id", 1002)!!
        u["open_id"] = "o1002"
        server.server.state.sessions["t1002"] = u
        AccountManager.saveUserInfo(UserInfo().apply { openid = "o1002"; token = "t1002" })

        val phone = RealPersonViewModel()
        phone.sendCode("13800000002")
        phone.deleteMobile("13800000002", code("13800000002"))
        assertTrue(await { phone.getDeleteMobileLiveData().value }.first)
        phone.sendCode("13900000009")
        phone.modifyMobile("13900000009", code("13900000009"))
        assertTrue(await { phone.getModifyMobileLiveData().value }.first)

        val page = Robolectric.buildActivity(AuthCenterActivity::class.java).setup().get()
        assertEquals("139****0009", await { page.findViewById<TextView>(R.id.tvPhone)!!.text.toString().ifEmpty { null } })
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tvNoRealPeople)!!.visibility)
    }
}
