/*
 * Receives OkHttp WebSocket callbacks for the sockets SocketManager opens and relays them into
 * SocketManager's shared state and its registered listeners. Open, failure and close callbacks
 * first ask isCanceled and stop for a socket already cancelled. Open makes the socket the current
 * mWebSocket. Failure and final close cancel the socket, notify listeners and then call
 * retryConnect. A callback from a socket other than mWebSocket only cancels that socket when
 * checkConnection returns true. Each listener call has its own try/catch, so one throwing listener
 * does not stop the others, and its exception goes to saException.
 */
package com.dorbetia.live.base.utils.socket

import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.socket.SocketManager.cancel
import com.dorbetia.live.base.utils.socket.SocketManager.changeSocketUrl
import com.dorbetia.live.base.utils.socket.SocketManager.checkConnection
import com.dorbetia.live.base.utils.socket.SocketManager.isCanceled
import com.dorbetia.live.base.utils.socket.SocketManager.isClose
import com.dorbetia.live.base.utils.socket.SocketManager.lastMessageTime
import com.dorbetia.live.base.utils.socket.SocketManager.listeners
import com.dorbetia.live.base.utils.socket.SocketManager.mWebSocket
import com.dorbetia.live.base.utils.socket.SocketManager.name
import com.dorbetia.live.base.utils.socket.SocketManager.onWebSocketConnected
import com.dorbetia.live.base.utils.socket.SocketManager.onWebSocketDisconnected
import com.dorbetia.live.base.utils.socket.SocketManager.receiveMessageListener
import com.dorbetia.live.base.utils.socket.SocketManager.retryConnect
import com.dorbetia.live.base.utils.socket.SocketManager.roomMsgUrl
import com.dorbetia.live.base.utils.socket.SocketManager.saException
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class ConnectWebSocketListener : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        L.d("socket", "SocketManager") { "onOpen ${webSocket.name()}" }

        // This runs before the cancel check, so a pending roomMsgUrl is passed to changeSocketUrl
        // even when this socket turns out to be cancelled.
        roomMsgUrl?.let {
            changeSocketUrl(it)
        }
        if (isCanceled(webSocket)) {
            L.d("socket", "SocketManager") { "onOpen, isCanceled ${webSocket.name()}" }
            return
        }
        // The socket becomes current only after it passes the cancel check, so a cancelled socket
        // is never stored as mWebSocket.
        mWebSocket = webSocket
        onWebSocketConnected()

        listeners.forEach {
            try {
                it.onOpen(webSocket, response)
            } catch (e: Throwable) {
                e.printStackTrace()
                saException(it.javaClass.simpleName, "onOpen", e)
            }
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        L.e("socket", "SocketManager") { "onFailure ${webSocket.name()}, ${t.javaClass}: ${t.message}:" }
        // The disconnect is reported before any check, so cancelled and stale sockets report it
        // too; a null message is reported as an empty string.
        onWebSocketDisconnected("onFailure", t.message ?: "")
        if (isCanceled(webSocket)) {
            L.d("socket", "SocketManager") { "onFailure, isCanceled ${webSocket.name()}" }
            return
        }
        // For a stale socket, a true checkConnection means the socket is only cancelled; a false
        // one falls through and is handled like a failure of the current connection, including the
        // retry.
        if (webSocket != mWebSocket) {
            if (checkConnection()) {
                L.i("socket", "SocketManager") { "onFailure: checkConnection()=true, webSocket${webSocket.name()} != mWebSocket${mWebSocket?.name()}" }
                cancel(webSocket)
                return
            }
            L.i("socket", "SocketManager") { "onFailure: checkConnection()=false, webSocket${webSocket.name()} != mWebSocket${mWebSocket?.name()}" }
        }
        cancel(webSocket)
        // The outer try also catches a throw from retryConnect, so a failed retry is reported
        // instead of escaping the OkHttp callback.
        try {
            listeners.forEach {
                try {
                    it.onFailure(webSocket, t, response)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    saException(it.javaClass.simpleName, "onFailure", e)
                }
            }
            retryConnect(msg = "onFailure")
        } catch (e: Throwable) {
            e.printStackTrace()
            saException("WebSocketListener", "listeners.onFailure", e)
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        L.d("SocketManager") { "onMessage, $text" }
        listeners.forEach {
            try {
                it.onMessage(webSocket, text)
            } catch (e: Throwable) {
                e.printStackTrace()
                saException(it.javaClass.simpleName, "onMessage", e)
            }
        }
        // receiveMessageListener is called after every listener, and lastMessageTime is stamped
        // last, when dispatch of this text frame has finished.
        receiveMessageListener?.onReceivedMessage(text)
        lastMessageTime = System.currentTimeMillis()
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // type 0: closing
        onClose(0, webSocket, code, reason)
    }

    /**
     * Binary frames are ignored; only text frames reach listeners.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        // type 1: closed
        onClose(1, webSocket, code, reason)
    }

    /**
     * Type 0 is closing and type 1 is closed. Code 111000 sets isClose and skips the disconnect
     * report, and any other code reports it. For example, code 1000 with reason "bye" calls
     * onWebSocketDisconnected("onClose", "bye"), while 111000 only sets isClose. Nothing here sets
     * isClose back to false.
     */
    private fun onClose(type: Int, webSocket: WebSocket, code: Int, reason: String) {
        if (code == 111000) {
            isClose = true
        }
        if (code != 111000) {
            onWebSocketDisconnected("onClose", reason)
        }
        L.i("socket", "SocketManager") { "onClose ${webSocket.name()}, code=${code}, $reason" }
        if (isCanceled(webSocket)) {
            L.d("SocketManager") { "onClose, isCanceled ${webSocket.name()}" }
            return
        }
        if (webSocket != mWebSocket) {
            if (checkConnection()) {
                L.i("socket", "SocketManager") { "onClose: checkConnection()=true, webSocket${webSocket.name()} != mWebSocket${mWebSocket?.name()}" }
                cancel(webSocket)
                return
            }
            L.i("socket", "SocketManager") { "onClose: checkConnection()=false, webSocket${webSocket.name()} != mWebSocket${mWebSocket?.name()}" }
        }
        // A closed socket is cancelled. A closing one is answered with a normal close, so the same
        // socket later comes back here as type 1, where it is cancelled and retried.
        if (type == 1) {
            cancel(webSocket)
        } else {
            // OkHttp reports onClosed only once the peer's close is answered.
            webSocket.close(1000, null)
        }
        // Only type 1 leads to retryConnect; type 0 just notifies listeners with onClosing.
        when (type) {
            0 -> {
                listeners.forEach {
                    try {
                        it.onClosing(webSocket, code, reason)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        saException(it.javaClass.simpleName, "onClosing", e)
                    }
                }
            }
            1 -> {
                listeners.forEach {
                    try {
                        it.onClosed(webSocket, code, reason)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        saException(it.javaClass.simpleName, "onClosed", e)
                    }
                }
                // The retry has its own try/catch, so an exception from it does not escape
                // onClosed after the listeners have run.
                try {
                    retryConnect(msg = "onClose")
                } catch (e: Throwable) {
                    e.printStackTrace()
                    saException("WebSocketListener", "onClosed - retryConnect", e)
                }
            }
        }
    }

}

/**
 * The one listener every socket made by SocketManager.connect reports to.
 */
internal val ConnectWebSocketListenerInternal = ConnectWebSocketListener()
