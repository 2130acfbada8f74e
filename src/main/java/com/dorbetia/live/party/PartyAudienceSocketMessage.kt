/*
 * Routes party-audience socket commands, identified by integer codes, to the matching
 * PartyAudienceController callbacks. Two codes invoke the controller without reading the payload.
 * Each other handled code first decodes bodyData into its own socket bean type. The controller is
 * passed in as a parameter rather than taken from the SocketMessageHandler receiver.
 */
package com.dorbetia.live.party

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
 * Decodes the socket message body for [cmd] on the IO dispatcher and passes the result to [controller].
 * Messages whose body decodes to null are dropped.
 */
internal suspend fun PartyAudienceController.SocketMessageHandler.onSocketMessage(
    controller: PartyAudienceController,
    cmd: Int,
    bodyData: String
) {
    // Codes with no branch fall through the when, so the function returns without decoding
    // bodyData.
    when (cmd) {
        // Codes 10201 and 10207 never read bodyData, so even an empty or malformed body still
        // triggers the callback.
        10201 -> controller.onSocketRoomStart()
        10207 -> controller.onSocketRoomClose()
        10203 -> {
            // Uses ?.let where the other branches use ?: return; either way, a null decode skips
            // the callback.
            decodeIO<PartySeatActiveChange>(bodyData)?.let { controller.onSocketSeatActiveChanged(it) }
        }
        10204 -> {
            // The ?: return exits onSocketMessage itself, not just this branch; since nothing
            // follows the when, the only effect is that the callback is skipped.
            val message = decodeIO<SeatConfigAllow>(bodyData) ?: return
            // type 2: microphone
            message.type = 2
            controller.onSocketSeatMicChanged(message)
        }
        10205 -> {
            val message = decodeIO<PartySeatDisconnet>(bodyData) ?: return
            controller.onSocketSeatDisconnect(message)
        }
        10206 -> {
            val message = decodeIO<SeatConfigAllow>(bodyData) ?: return
            // type 1: camera
            message.type = 1
            controller.onSocketSeatCameraChanged(message)
        }
        10211 -> {
            val message = decodeIO<PartyInvite>(bodyData) ?: return
            controller.onSocketInvite(message)
        }
        10212 -> {
            val message = decodeIO<PartyInviteCancel>(bodyData) ?: return
            controller.onSocketInviteCancel(message)
        }
        10213 -> {
            val message = decodeIO<PartyInviteTimeout>(bodyData) ?: return
            controller.onSocketInviteTimeout(message)
        }
        10214 -> {
            val message = decodeIO<PartyInviteResponse>(bodyData) ?: return
            controller.onSocketInviteResponse(message)
        }
        10215 -> {
            val message = decodeIO<PartyApply>(bodyData) ?: return
            controller.onSocketAudienceApply(message)
        }
        10216 -> {
            val message = decodeIO<PartyApplyCancel>(bodyData) ?: return
            controller.onSocketAudienceApplyCancel(message)
        }
        10217 -> {
            val message = decodeIO<PartyApplyTimeout>(bodyData) ?: return
            controller.onSocketApplyOvertime(message)
        }
        10218 -> {
            val message = decodeIO<PartyApplyResponse>(bodyData) ?: return
            controller.onSocketApplyResponse(message)
        }
        10222 -> {
            val message = decodeIO<PartyMemberLeaveSeat>(bodyData) ?: return
            controller.onSocketMemberLeaveSeat(message)
        }
    }
}
