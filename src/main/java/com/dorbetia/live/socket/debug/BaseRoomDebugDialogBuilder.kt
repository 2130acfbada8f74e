/*
 * Injects fake server messages into the room socket: each sendMessage overload ends as a JSON
 * string passed to the first registered RoomSocketListener's onMessage with the current
 * SocketManager socket. Nothing is delivered when either is null. Subclasses build debug menu
 * actions on these helpers.
 */
package com.dorbetia.live.socket.debug

import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.socket.RoomSocketListener
import com.dorbetia.socket.WebSocketResult
import io.reactivex.Observable
import okhttp3.WebSocket

abstract class BaseRoomDebugDialogBuilder {

    protected val webSocket: WebSocket?
        get() = SocketManager.mWebSocket

    protected val roomSockListener: RoomSocketListener?
        get() = SocketManager.listeners.firstOrNull { it is RoomSocketListener } as? RoomSocketListener

    /**
     * Falls back to 0 when no RoomSocketListener is registered.
     */
    protected open val roomId: Int
        get() = roomSockListener?.roomId ?: 0

    protected fun sendMessage(msgId: Int, data: Any) {
        sendMessage(WebSocketResult(msgId, data))
    }

    protected fun sendMessage(ret: WebSocketResult) {
        if ((ret as Any) is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        val str = disableHtmlGson.toJson(ret)
        sendMessage(str)
    }

    protected fun sendMessage(msg: String?) {
        if (msg == null) return
        webSocket?.let { ws ->
            roomSockListener?.onMessage(ws, msg)
        }
    }
}
