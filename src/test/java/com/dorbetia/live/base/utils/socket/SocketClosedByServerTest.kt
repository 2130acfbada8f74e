package com.dorbetia.live.base.utils.socket

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J49: when the server closes the socket, the listeners hear it closed and the socket connects to the room again.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class SocketClosedByServerTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun aSocketTheServerClosesIsToldClosedAndConnectsAgain() {
        val room = MockWebServer()
        room.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.close(1000, "bye")
            }
        }))
        room.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {}))
        room.start()
        val closed = CopyOnWriteArrayList<Int>()
        SocketManager.addListener(object : WebSocketListener() {
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                closed.add(code)
            }
        })
        val url = room.url("/ws/").toString().replaceFirst("http", "ws")
        SocketManager.isClose = false
        SocketManager.roomMsgUrl = url
        SocketManager.connect(url)
        waitFor { 1000 in closed }
        waitFor { room.requestCount == 2 }
        room.shutdown()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.nanoTime() + 20_000_000_000L
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
