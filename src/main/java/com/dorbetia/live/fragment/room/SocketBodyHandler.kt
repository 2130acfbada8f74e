/*
 * Decodes a socket message body and emits it with its command on socketCMDFlow.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.common.network.websocket.SocketBodyEntity
import com.dorbetia.sawa.base.json.KtJson
import com.dorbetia.socket.WebSocketResult

/**
 * 解析socket消息体并转发
 */
private suspend fun ChatRoomStatusViewModel.handleSocketBody(body: String, cmd: Int) {
    // Empty bodies are dropped without emitting anything.
    val socketBody = if (body.isNotEmpty()) KtJson.decodeFromString<SocketBodyEntity>(body) else null
    socketBody ?: return
    socketCMDFlow.emit(WebSocketResult(cmd, socketBody))
}
