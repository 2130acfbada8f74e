package com.dorbetia.live.home.profile.auth

import android.view.View
import com.dorbetia.live.app.R
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.dao.AccountManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** J18: in the Weibo auth center a verified phone takes no tap, and the real-person item, not yet done, does. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class AuthCenterWeiboDoneItemTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun aVerifiedPhoneTakesNoTap() {
        AccountManager.saveUserInfo(UserInfo().apply { authMobile = "13800000002" })

        val page = Robolectric.buildActivity(AuthCenterWeiboActivity::class.java).setup().get()
        assertFalse(page.findViewById<View>(R.id.auth_mobile)!!.isClickable)
        assertTrue(page.findViewById<View>(R.id.real_auth)!!.isClickable)
    }
}
