/*
 * Singleton OkHttp WebSocket listener that parses each text frame as a WebSocketResult and
 * dispatches on its message id. Heartbeats go to SocketManager. A login-elsewhere notice is
 * re-published on a shared flow, and a diamond balance update is written to DataJavaModule. Those
 * last two act only while DataJavaModule reports a logged-in user, and every other id is ignored.
 */
package com.dorbetia.live.socket

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.socket.WebSocketResult
import com.dorbetia.socket.bean.HeartBeat
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

class AppSocketListener private constructor() : WebSocketListener() {

    companion object {
        val INSTANCE = AppSocketListener()
    }

    private val gson by lazy { GsonHelper.getGson() }
    private val _otherDeviceLoginFlow = MutableSharedFlow<Boolean>()
    val otherDeviceLoginFlow = _otherDeviceLoginFlow.asSharedFlow()

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        val result = gson.fromJson(text, WebSocketResult::class.java)
        // A missing body or data field becomes an empty string, so the handlers below never
        // receive null.
        val data = result.body?.data ?: ""
        when (result.msgId) {
            // heartbeat
            2 -> {
                val beat = gson.fromJson<HeartBeat>(data, HeartBeat::class.java)
                SocketManager.receiveHeartBeat(beat)
            }
            // logged in on another device
            12506 -> {
                if (DataJavaModule.isLogin()) {
                    // emit suspends, so it is launched in AppScope. If nothing is collecting, the
                    // event is lost because the flow has no replay.
                    AppScope.launch {
                        _otherDeviceLoginFlow.emit(true)
                    }
                }
            }
            // diamond balance update
            22000 -> {
                if (DataJavaModule.isLogin()) {
                    val json = JSONObject(data)
                    // A payload without a diamond field sets the balance to 0.
                    val diamond = json.optInt("diamond", 0)
                    DataJavaModule.updateDiamonds(diamond)
                }
            }
        }
    }
}
