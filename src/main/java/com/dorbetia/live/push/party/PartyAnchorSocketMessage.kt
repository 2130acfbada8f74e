/*
 * Routes one party-room socket command to the matching PartyAnchorController callback. Each
 * instance holds a single command number and its raw body. dispatch picks a branch by that number,
 * decodes the body into the command's bean through the handler's decodeIO, and hands the result to
 * the controller. The handler only decodes and the controller only reacts to what it receives.
 */
package com.dorbetia.live.push.party

import com.dorbetia.live.party.bean.socket.PartyApply
import com.dorbetia.live.party.bean.socket.PartyApplyCancel
import com.dorbetia.live.party.bean.socket.PartyApplyResponse
import com.dorbetia.live.party.bean.socket.PartyApplyTimeout
import com.dorbetia.live.party.bean.socket.PartyInvite
import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.dorbetia.live.party.bean.socket.PartyMemberLeaveSeat
import com.dorbetia.live.party.bean.socket.PartySeatActiveChange
import com.dorbetia.live.party.bean.socket.PartySeatDisconnet
import com.dorbetia.live.party.bean.socket.SeatConfigAllow

/**
 * bodyData stays as undecoded text, and only branches that need a payload read it, so bodies of
 * payload-free commands are never parsed.
 */
internal class PartyAnchorSocketMessage(
    private val cmd: Int,
    private val controller: PartyAnchorController,
    private val handler: PartyAnchorController.SocketMessageHandler,
    private val bodyData: String,
) {
    // Bodies are decoded on the IO dispatcher; a null result drops the message.
    suspend fun dispatch() {
        // Matching is on exact constants and the branches are not in numeric order, so search by
        // value before adding a code.
        when (cmd) {
            // Both payload-free commands call the controller directly and ignore bodyData
            // entirely.
            10201 -> controller.onSocketRoomStart()
            10207 -> controller.onSocketRoomClose()
            10203 -> {
                handler.decodeIO<PartySeatActiveChange>(bodyData)
                    ?.let { controller.onSocketSeatActiveChanged(it) }
            }
            10204 -> {
                // Mic and camera changes decode the same SeatConfigAllow bean. Its type is
                // overwritten after decoding, with 2 here and 1 in the camera branch, so any type
                // sent in the body is replaced before the controller reads it.
                handler.decodeIO<SeatConfigAllow>(bodyData)
                    ?.apply { type = 2 }?.let { controller.onSocketSeatMicChanged(it) }
            }
            10206 -> {
                handler.decodeIO<SeatConfigAllow>(bodyData)
                    ?.apply { type = 1 }?.let { controller.onSocketSeatCameraChanged(it) }
            }
            10205 -> {
                handler.decodeIO<PartySeatDisconnet>(bodyData)
                    ?.let { controller.onSocketSeatDisconnect(it) }
            }
            10211 -> {
                handler.decodeIO<PartyInvite>(bodyData)
                    ?.let { controller.onSocketInvite(it) }
            }
            10212 -> {
                handler.decodeIO<PartyInviteCancel>(bodyData)
                    ?.let { controller.onSocketInviteCancel(it) }
            }
            10213 -> {
                handler.decodeIO<PartyInviteTimeout>(bodyData)
                    ?.let { controller.onSocketInviteTimeout(it) }
            }
            10214 -> {
                handler.decodeIO<PartyInviteResponse>(bodyData)
                    ?.let { controller.onSocketInviteResponse(it) }
            }
            10215 -> {
                handler.decodeIO<PartyApply>(bodyData)
                    ?.let { controller.onSocketAudienceApply(it) }
            }
            10216 -> {
                handler.decodeIO<PartyApplyCancel>(bodyData)
                    ?.let { controller.onSocketAudienceApplyCancel(it) }
            }
            10217 -> {
                handler.decodeIO<PartyApplyTimeout>(bodyData)
                    ?.let { controller.onSocketApplyOvertime(it) }
            }
            10218 -> {
                handler.decodeIO<PartyApplyResponse>(bodyData)
                    ?.let { controller.onSocketApplyResponse(it) }
            }
            // Any code not matched by a branch reaches the empty else and is dropped silently, so
            // a new command needs its own branch here.
            10222 -> {
                handler.decodeIO<PartyMemberLeaveSeat>(bodyData)
                    ?.let { controller.onSocketMemberLeaveSeat(it) }
            }
            else -> Unit
        }
    }
}
