package com.dorbetia.live.base.utils.socket

import android.app.Application
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SocketMessageDispatchTest {
    @Before
    fun setUp() {
        // The same build values App.attachBaseContext sets.
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
    }

    private val socket = object : WebSocket {
        override fun request(): Request = Request.Builder().url("http://127.0.0.1/").build()
        override fun queueSize(): Long = 0
        override fun send(text: String): Boolean = true
        override fun send(bytes: ByteString): Boolean = true
        override fun close(code: Int, reason: String?): Boolean = true
        override fun cancel() {}
    }

    @Test
    fun aTextFrameReachesEachListenerOnceAndNotAfterRemoval() {
        val got = mutableListOf<String>()
        val listener = object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                got.add(text)
            }
        }
        SocketManager.addListener(listener)
        SocketManager.addListener(listener)
        val router = ConnectWebSocketListener()
        router.onMessage(socket, """{"msg_id":10002}""")
        assertEquals(listOf("""{"msg_id":10002}"""), got)
        SocketManager.removeListener(listener)
        router.onMessage(socket, """{"msg_id":10004}""")
        assertEquals(1, got.size)
    }

    @Test
    fun aFailureReachesListenersOnlyForTheCurrentSocketAndAThrowingListenerStopsNoOther() {
        val failures = mutableListOf<Throwable>()
        val throwing = object : WebSocketListener() {
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) {
                throw IllegalStateException("listener")
            }
        }
        val listener = object : WebSocketListener() {
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) {
                failures.add(t)
            }
        }
        SocketManager.addListener(throwing)
        SocketManager.addListener(listener)
        try {
            val router = ConnectWebSocketListener()
            SocketManager.mWebSocket = socket
            val error = java.io.IOException("reset")
            router.onFailure(socket, error, null)
            assertEquals(listOf<Throwable>(error), failures)
            assertNull(SocketManager.mWebSocket)
            // The socket is now cancelled: a late failure from it is not passed on.
            router.onFailure(socket, java.io.IOException("late"), null)
            assertEquals(1, failures.size)
        } finally {
            SocketManager.removeListener(throwing)
            SocketManager.removeListener(listener)
        }
    }
}
