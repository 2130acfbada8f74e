/*
 * Mirrors socket messages and other debug API calls to a node service over HTTP, only when
 * DevConstants.DEBUG is true and Wi-Fi is connected. Both postEvent overloads route into
 * onWebSocketApiEvent, which launches the work on a shared IO scope. A WebSocketApiEvent is
 * wrapped in a JSON envelope with its id, name and parsed body, then sent through nodeJsApi.ws.
 * Any other CommonDebugApiEvent is sent through nodeJsApi.normal. Errors from parsing and sending
 * are caught and printed inside the coroutine.
 */
package com.dorbetia.live.event.ws

import com.dorbetia.android.utils.ZpNetworkUtils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.api.NodeJsApi
import com.dorbetia.live.base.api.NodeRetrofit
import com.dorbetia.live.base.utils.http.DomainHelper
import com.dorbetia.sawa.base.extension.launchIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

object WebSocketEventHelper {
    private const val TAG = "WebSocketEventHelper"
    /**
     * This scope is never cancelled here, and each event gets its own coroutine, so sends can
     * complete out of order.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    val nodeJsApi: NodeJsApi by lazy {
        NodeRetrofit().proxy(NodeJsApi::class.java)
    }
    fun postEvent(event: WebSocketApiEvent) {
        if (DevConstants.DEBUG) {
            onWebSocketApiEvent(event)
        }
    }

    fun postEvent(event: CommonDebugApiEvent) {
        if (DevConstants.DEBUG) {
            onWebSocketApiEvent(event)
        }
    }

    private fun onWebSocketApiEvent(e: CommonDebugApiEvent) = scope.launchIO({ throwable ->
        L.e(TAG) { "onWebSocketApiEvent请求错误" }
        throwable.printStackTrace()
    }) {
        if (!DevConstants.DEBUG) {
            return@launchIO
        }
        if (!ZpNetworkUtils.isWifiConnected()) {
            return@launchIO
        }

        when (e) {
            is WebSocketApiEvent -> {
                val json = JSONObject()
                json.put("msg_id", e.msgId)
                json.put("type（debug）", e.msgName)
                // If e.body is not valid JSON, the envelope is still sent, just without a body
                // key.
                try {
                    val body = JSONObject(e.body)
                    // A string data field holding JSON is replaced by the parsed object, e.g.
                    // "{"a":1}" becomes {"a":1}. A string that does not parse is left as it is.
                    if (e.dataToJson) {
                        try {
                            val data = body.opt("data")
                            if (data is String) {
                                try {
                                    body.put("data", JSONObject(data))
                                } catch (ex: Throwable) {
                                    ex.printStackTrace()
                                }
                            }
                        } catch (ex: Throwable) {
                            ex.printStackTrace()
                        }
                    }
                    json.put("body", body)
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
                try {
                    nodeJsApi.ws(
                        "debug-node.example:3000",
                        e.msgId,
                        e.path,
                        json.toString(),
                        e.roomId,
                        DomainHelper.getServerHost().replace("https://", ""),
                        e.isStreamer
                    )
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            }
            else -> {
                // The leading slash is dropped, e.g. "/a/b" becomes "a/b".
                val path = e.path.removePrefix("/")
                try {
                    nodeJsApi.normal(
                        "debug-node.example:3000",
                        path,
                        e.body
                    )
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
