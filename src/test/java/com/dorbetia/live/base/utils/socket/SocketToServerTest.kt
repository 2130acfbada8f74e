package com.dorbetia.live.base.utils.socket

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.Sockets

/**
 * J49 against the server stand-in: the socket takes its address from the server, its heartbeat is answered, and
 * after moving to a room's address it hears that room's events.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class SocketToServerTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun theSocketConnectsBeatsAndHearsItsRoom() {
        val ids = CopyOnWriteArrayList<Int>()
        SocketManager.addListener(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                ids.add(JSONObject(text).getInt("msg_id"))
            }
        })
        SocketManager.getWebSocketUrl()
        waitFor { SocketManager.isConnected() }
        assertTrue(SocketManager.checkConnection())
        waitFor { 2 in ids }

        SocketManager.changeSocketUrl(server.server.url().replace("http", "ws") + "ws/?room_id=2001")
        waitFor { server.server.sockets.toRoom(2001, Sockets.event(10002, mapOf("room_id" to 2001))) > 0 }
        waitFor { 10002 in ids }
        assertTrue(10002 in ids)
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
