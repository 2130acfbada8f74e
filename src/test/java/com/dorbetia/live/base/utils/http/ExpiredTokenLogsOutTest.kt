package com.dorbetia.live.base.utils.http

import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * J16: requests carry the session unless they name their own token, and an answer saying the token
 * expired (result 2000) forces a logout through the app's providers while the answer stays readable.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class ExpiredTokenLogsOutTest {
    @Test
    fun anExpiredTokenAnswerLogsOutAndRequestsKeepTheirOwnToken() {
        AccountManager.saveUserInfo(UserInfo().apply { openid = "o16"; token = "t16" })
        val own = Request.Builder().url("http://api.example.test/a/?token=mine").build()
        assertEquals("mine", HeaderInterceptor.addTokenUrl(own).queryParameter("token"))
        val post = Request.Builder().url("http://api.example.test/a/").post(FormBody.Builder().add("k", "v").build()).build()
        val form = HeaderInterceptor.addTokenBody(post) as FormBody
        assertEquals(listOf("k", "open_id", "token"), (0 until form.size).map { form.name(it) })
        assertEquals("t16", form.value(2))

        val client = OkHttpClient.Builder()
            .addInterceptor(RefreshTokenIntercept())
            .addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("""{"result":2000}""".toResponseBody("application/json".toMediaType())).build()
            }
            .build()
        val body = client.newCall(Request.Builder().url("http://api.example.test/api/x/").build()).execute().body!!.string()
        assertEquals("""{"result":2000}""", body)
        assertFalse(DataJavaModule.isLogin())
        assertTrue(DataJavaModule.getLastTokenExpireTime() > 0)
    }
}
