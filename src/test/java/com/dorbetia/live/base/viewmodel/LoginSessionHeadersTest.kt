package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.bean.account.AccountLoginResult
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.http.HeaderInterceptor
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * J16: a finished account login keeps the session, whose open_id and token then go with every API
 * request and come back on the next launch; logging out ends it.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class LoginSessionHeadersTest {
    @Test
    fun aLoginAddsTheSessionToRequestsAndSurvivesARelaunchUntilLogout() {
        val result = AccountLoginResult().apply { accountInfo = UserInfo().apply { nickname = "nick16" } }
        AccountLoginObserver(AccountViewModel(), "open16", "token16", false, null, null, null).onNext(result)

        assertTrue(DataJavaModule.isLogin())
        val url = HeaderInterceptor.addTokenUrl(Request.Builder().url("http://localhost/api/x/?a=1").build())
        assertEquals("open16", url.queryParameter("open_id"))
        assertEquals("token16", url.queryParameter("token"))

        DataJavaModule.setUserInfo(UserInfo())
        AccountManager.init()
        assertEquals("token16", DataJavaModule.getUserInfo().token)
        assertEquals("nick16", DataJavaModule.getUserInfo().nickname)

        AccountManager.logout()
        assertFalse(DataJavaModule.isLogin())
        assertNull(HeaderInterceptor.addTokenUrl(Request.Builder().url("http://localhost/api/x/").build()).queryParameter("token"))
        AccountManager.init()
        assertFalse(DataJavaModule.isLogin())
    }
}
