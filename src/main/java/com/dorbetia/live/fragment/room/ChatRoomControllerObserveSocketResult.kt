/*
 * Routes each voice-room WebSocket message by its msgId: it first mirrors the raw body to the
 * app's debug hook, then decodes the payload into the matching party bean and calls the controller
 * handler for it. Seat activity changes are decoded with KtJson and all other payloads with gson,
 * and when decoding yields null the handler is not called. Room start and close take no payload,
 * and 10302, 10310 and any unlisted id are ignored.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.app.api.IAppService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.utils.fromJson
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.party.bean.socket.PartyApply
import com.dorbetia.live.party.bean.socket.PartyApplyCancel
import com.dorbetia.live.party.bean.socket.PartyApplyResponse
import com.dorbetia.live.party.bean.socket.PartyApplyTimeout
import com.dorbetia.live.party.bean.socket.PartyInvite
import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.dorbetia.live.party.bean.socket.PartySeatActiveChange
import com.dorbetia.live.party.bean.socket.PartySeatDisconnet
import com.dorbetia.live.party.bean.socket.SeatConfigAllow
import com.dorbetia.sawa.base.json.KtJson
import com.dorbetia.socket.WebSocketResult

fun ChatRoomController.observeSocketResult(result: WebSocketResult) {
    // A missing body or data field becomes an empty string, so decoders always get a non-null
    // input and every id still reaches the dispatch below.
    val data = result.body?.data ?: ""
    // Runs for every message before dispatch, ignored ids included; if no IAppService is
    // registered, the safe call skips it.
    ServiceProviders.getService(IAppService::class.java)?.charlesDebug(
        msgId = result.msgId,
        path = "voice",
        body = data
    )
    when(result.msgId) {
        // The payload is not parsed for room start or close; only the id matters.
        10301 -> onSocketRoomStart()                    // 主播开启房间
        // Matched explicitly but does nothing, the same outcome as the else branch.
        10302 -> {}
        10303 -> {                                      // 麦位语音状态变化
            // Unlike the other payloads, this one goes through KtJson, so its bean must be
            // decodable by that library rather than by gson.
            KtJson.decodeFromString<PartySeatActiveChange>(data)?.let {
                onSocketSeatActive(it)
            }
        }
        10304 -> {                                      // 主播允许/不允许麦位通话变化
            gson.fromJson<SeatConfigAllow>(data)?.let {
                onSocketMicChanged(it)
            }
        }
        10305 -> {                                      // 麦位断开
            gson.fromJson<PartySeatDisconnet>(data)?.let {
                onSocketSeatDisconnect(it)
            }
        }
        10307 -> onSocketRoomClose()                    // 主播关闭房间
        10310 -> {}
        10311 -> {                                      // 主播邀请用户上麦
            gson.fromJson<PartyInvite>(data)?.let {
                onSocketInvite(it)
            }
        }
        10312 -> {                                      // 主播取消之前发出的邀请事件
            gson.fromJson<PartyInviteCancel>(data)?.let {
                onSocketInviteCancel(it)
            }
        }
        10313 -> {                                      // 主播邀请超时
            gson.fromJson<PartyInviteTimeout>(data)?.let {
                onSocketInviteTimeout(it)
            }
        }
        10314 -> {                                      // 主播收到听众对邀请的响应
            gson.fromJson<PartyInviteResponse>(data)?.let {
                onSocketInviteResponse(it)
            }
        }
        10315 -> {                                      // 听众申请上麦
            gson.fromJson<PartyApply>(data)?.let {
                onSocketAudienceApply(it)
            }
        }
        10316 -> {                                      // 听众申请取消
            gson.fromJson<PartyApplyCancel>(data)?.let {
                onSocketAudienceApplyCancel(it)
            }
        }
        10317 -> {                                      // 听众申请，主播超时
            gson.fromJson<PartyApplyTimeout>(data)?.let {
                onSocketApplyOvertime(it)
            }
        }
        10318 -> {                                      // 听众收到主播对申请的处理
            gson.fromJson<PartyApplyResponse>(data)?.let {
                onSocketApplyResponse(it)
            }
        }
        else ->  {}                                     // not handle
    }
}
