/*
 * Builds a MaterialDialog with one item that, when picked, starts a background thread feeding fake
 * comment messages into the room socket listener. Each message is a WebSocketResult with msgId
 * 10002 and a Comment holding random account and text values from 0 to 999. It is turned into JSON
 * with disableHtmlGson. It is then handed straight to the first RoomSocketListener in
 * SocketManager through onMessage, so the app handles it as if it had been received. Nothing is
 * written to the socket itself.
 */
package com.dorbetia.live.socket

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.bean.socket.Comment
import com.dorbetia.live.fragment.LiveDetailPullFragment
import com.dorbetia.socket.WebSocketResult
import io.reactivex.Observable
import kotlin.concurrent.thread
import kotlin.random.Random
import okhttp3.WebSocket

object RoomSocketDebugDialog {

    class Builder(val context: Context) {
        val builder = MaterialDialog.Builder(context)

        /**
         * Read again on every access, so each message uses the socket that is current at that
         * moment.
         */
        private val webSocket: WebSocket?
            get() = SocketManager.mWebSocket

        /**
         * This is null when no RoomSocketListener is registered, and then nothing is delivered.
         */
        private val roomSockListener: RoomSocketListener?
            get() = SocketManager.listeners.filterIsInstance(RoomSocketListener::class.java)
                .firstOrNull()


        init {
            builder.items("不断发送 10002/评论").itemsCallback { _, _, _, sequence ->
                when (sequence) {
                    "不断发送 10002/评论" -> {
                        thread {
                            var index = 0
                            while (index < Int.MAX_VALUE) {
                                index++
                                val f = roomSockListener?.fragment
                                // A message is injected only while the listener's fragment is a
                                // LiveDetailPullFragment whose joined flag is false. Otherwise the
                                // loop just sleeps.
                                if (f is LiveDetailPullFragment && !f.joined) {
                                    sendMessage(
                                        WebSocketResult(
                                            msgId = 10002,
                                            data = Comment(
                                                accountId = Random.nextInt(0, 1000).toString(),
                                                comment = Random.nextInt(0, 1000).toString()
                                            )
                                        )
                                    )
                                }
                                // A 200 ms pause gives about five messages per second.
                                Thread.sleep(200)
                            }
                        }
                    }
                }
            }
        }

        fun show(): MaterialDialog {
            return builder.show()
        }

        private fun sendMessage(ret: WebSocketResult) {
            if ((ret as Any) is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            sendMessage(disableHtmlGson.toJson(ret))
        }

        private fun sendMessage(msg: String?) {
            if (msg == null) return
            // When no socket exists, the message is dropped silently, because onMessage needs a
            // WebSocket argument.
            val webSocket = webSocket ?: return
            roomSockListener?.onMessage(webSocket, msg)
        }
    }
}
