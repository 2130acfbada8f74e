package com.lorrelix.social.xjfad.api

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test

/** J19: the social API's session-key interceptor sends a post's own payload as it was built. */
class SessionKeyInterceptorTest {

    @Test
    fun aJsonPostKeepsItsBody() {
        val server = MockWebServer()
        server.enqueue(MockResponse())
        server.start()
        val client = OkHttpClient.Builder().addInterceptor(SessionKeyInterceptor()).build()
        val json = """{"content":"hello"}"""
        client.newCall(Request.Builder().url(server.url("/post")).post(json.toRequestBody("application/json".toMediaType())).build())
            .execute().close()
        assertEquals(json, server.takeRequest().body.readUtf8())
        server.shutdown()
    }
}
