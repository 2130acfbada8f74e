/*
 * WebSocket listener that reacts only to message id 11301, the live viewing event. It always
 * records a view statistic through AlgorithmEventUtils. When DevConstants.isMaiJingxing() holds,
 * it also forwards the raw payload as a WebSocketApiEvent through WebSocketEventHelper.
 */
package com.dorbetia.live.socket

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.event.ws.WebSocketApiEvent
import com.dorbetia.live.event.ws.WebSocketEventHelper
import com.dorbetia.live.sa.utils.AlgorithmEventUtils
import com.dorbetia.socket.WebSocketResult
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class ReportSocketListener : WebSocketListener() {

    companion object {
        const val TAG = "AppSocketListener"
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val result = GsonHelper.getGson().fromJson(text, WebSocketResult::class.java)
        // A missing body or data field is forwarded as an empty payload.
        val data = result.body?.data ?: ""
        when (result.msgId) {
            11301 -> {//直播观看事件
                if (DevConstants.isMaiJingxing()) {
                    postEvent(WebSocketApiEvent(11301, "REPORT_LIVE_VIEW_STAT", data))
                }
                AlgorithmEventUtils.viewStat()
            }
        }
    }

    private fun postEvent(event: WebSocketApiEvent) {
        WebSocketEventHelper.postEvent(event)
    }
}
