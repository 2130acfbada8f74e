/*
 * Routes a socket message to the dialog's handlers. The body is unwrapped to its data string, then
 * decoded again into a quit-room, invite-timeout or invite-response payload chosen by the command
 * code, and other codes are ignored.
 */
package com.dorbetia.live.party.dialog

import com.dorbetia.common.network.websocket.SocketBodyEntity
import com.dorbetia.live.bean.socket.QuitRoom
import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.dorbetia.sawa.base.json.KtJson

/**
 * 消息回调
 */
fun PartyCanInviteListDialog.onMessageBody(body: String, cmd: Int) {
    try {
        // A body that fails to decode or has null data ends handling here.
        val json = KtJson.decodeFromString<SocketBodyEntity>(body)?.data ?: return
        when (cmd) {
            // 退出房间
            10008 -> {
                val quitRoom = KtJson.decodeFromString<QuitRoom>(json) ?: return
                onQuitRoom(quitRoom)
            }
            // 邀请超时
            10213, 10313 -> {
                val timeout = KtJson.decodeFromString<PartyInviteTimeout>(json) ?: return
                onInviteTimeout(timeout)
            }
            // 邀请响应
            10214, 10314 -> {
                val response = KtJson.decodeFromString<PartyInviteResponse>(json) ?: return
                onInviteResponse(response)
            }
        }
    } catch (t: Throwable) {
        // Decode or handler failures are only printed and are not rethrown to the caller.
        t.printStackTrace()
    }
}
