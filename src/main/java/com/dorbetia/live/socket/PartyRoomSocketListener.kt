/*
 * Routes party-room socket messages for a live detail screen. onMessage picks a branch by the
 * numeric msgId, parses the body into a typed bean, and for most ids hands it to the fragment's
 * party callback on the main thread. Every callback goes through a wrapper that reports exceptions
 * to error tracking instead of letting them escape. After the switch, ids in the party range and
 * 10091 are also posted as a WebSocketApiEvent stamped with the room id and anchor flag. The room
 * id, anchor flag and callback are read from the fragment on each access, so they follow its
 * current state.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.fromJson
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.bean.socket.QuitRoom
import com.dorbetia.live.event.ws.WebSocketApiEvent
import com.dorbetia.live.event.ws.WebSocketEventHelper
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.party.bean.socket.PartyApply
import com.dorbetia.live.party.bean.socket.PartyApplyCancel
import com.dorbetia.live.party.bean.socket.PartyApplyResponse
import com.dorbetia.live.party.bean.socket.PartyApplyTimeout
import com.dorbetia.live.party.bean.socket.PartyBroadcastSync
import com.dorbetia.live.party.bean.socket.PartyChangeSeat
import com.dorbetia.live.party.bean.socket.PartyInvite
import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.dorbetia.live.party.bean.socket.PartyMemberLeaveSeat
import com.dorbetia.live.party.bean.socket.PartySeatDisconnet
import com.dorbetia.live.party.bean.socket.PartySeatInviteBroadcast
import com.dorbetia.live.party.bean.socket.PartySeatRankUpdate
import com.dorbetia.live.party.bean.socket.SeatConfigAllow
import com.dorbetia.live.party.callback.PartyInterface
import com.dorbetia.live.utils.track.ErrorSaUtils
import com.dorbetia.socket.ISocketListener
import com.dorbetia.socket.WebSocketResult
import com.blankj.utilcode.util.ThreadUtils

class PartyRoomSocketListener(val fragment: LiveDetailFragment) : ISocketListener {

    /**
     * Custom getters with no backing field, so each read asks the fragment again rather than
     * caching a value.
     */
    val roomId: Int get() = fragment.roomId
    val isAnchor: Boolean get() = fragment.isAnchor()
    /**
     * When this is null, every callback below is skipped silently through the safe call.
     */
    val partyInterface: PartyInterface? get() = fragment.partyInterface

    /**
     * Left empty, so this listener releases nothing when it is destroyed.
     */
    override fun onDestory() {
    }

    override fun onMessage(result: WebSocketResult) {
        // A missing body or missing data falls back to an empty string, which each branch passes
        // on to fromJson unchanged.
        val data = result.body?.data ?: ""

        // Ids not listed here get no callback but can still be posted below; for example, 10202
        // skips every branch yet lies inside 10201..10223, so it is still forwarded as an event.
        when (result.msgId) {
            10008 -> {
                val event = data.fromJson<QuitRoom>()
                // 10008 is outside the forwarding range and is not 10091, so it only reaches the
                // callback and is never posted as an event.
                runOnUiThread { partyInterface?.onQuitRoom(event) }
            }
            10091 -> {
                val event = data.fromJson<PartyBroadcastSync>()
            }
            10201 -> {
                runOnUiThread { partyInterface?.startParty() }
            }
            10207 -> {
                runOnUiThread { partyInterface?.closeParty() }
            }
            10206 -> {
                // Camera (10206) and mic (10204) share the SeatConfigAllow bean, and type tells
                // them apart: 1 for camera and 2 for mic. It is set before the bean is handed to
                // the main thread.
                val event = data.fromJson<SeatConfigAllow>().apply {
                    type = 1
                }
                runOnUiThread { partyInterface?.seatConfigAllowCamera(event) }
            }
            10204 -> {
                val event = data.fromJson<SeatConfigAllow>().apply {
                    type = 2
                }
                runOnUiThread { partyInterface?.seatConfigAllowMic(event) }
            }
            10205 -> {
                val event = data.fromJson<PartySeatDisconnet>()
                runOnUiThread { partyInterface?.onSeatDisconnect(event) }
            }
            10211 -> {
                val event = data.fromJson<PartyInvite>()
                runOnUiThread { partyInterface?.onInvite(event) }
            }
            10212 -> {
                val event = data.fromJson<PartyInviteCancel>()
                runOnUiThread { partyInterface?.onInviteCancel(event) }
            }
            10214 -> {
                val event = data.fromJson<PartyInviteResponse>()
                runOnUiThread { partyInterface?.onInviteResponse(event) }
            }
            10213 -> {
                val event = data.fromJson<PartyInviteTimeout>()
                runOnUiThread { partyInterface?.inviteTimeout(event) }
            }
            10215 -> {
                val event = data.fromJson<PartyApply>()
                runOnUiThread { partyInterface?.onAudienceApply(event) }
            }
            10216 -> {
                val event = data.fromJson<PartyApplyCancel>()
                runOnUiThread { partyInterface?.onAudienceApplyCancel(event) }
            }
            10218 -> {
                val event = data.fromJson<PartyApplyResponse>()
                runOnUiThread { partyInterface?.applyResponse(event) }
            }
            10217 -> {
                val event = data.fromJson<PartyApplyTimeout>()
                runOnUiThread { partyInterface?.onApplyOvertime(event) }

            }
            10220 -> {
                val event = data.fromJson<PartySeatInviteBroadcast>()
            }
            10221 -> {
                val event = data.fromJson<PartyChangeSeat>()
            }
            10222 -> {
                val event = data.fromJson<PartyMemberLeaveSeat>()
                runOnUiThread { partyInterface?.onMemberLeaveSeat(event) }
            }
            10223 -> {
                val event = data.fromJson<PartySeatRankUpdate>()
                runOnUiThread { partyInterface?.updateSeatRank(event) }
            }
        }
        // Party messages are also forwarded as events
        if (result.msgId in 10201..10223
            || result.msgId == 10091
        ) {
            // Forwards the raw data string, not the parsed bean, so event consumers parse it
            // themselves.
            postEvent(WebSocketApiEvent(result.msgId, "party", data))
        }
    }

    /**
     * Runs the action on the main thread through ThreadUtils. A failure is printed and reported
     * under TAG, so one failing callback cannot throw past this wrapper.
     */
    private fun runOnUiThread(action: () -> Unit) {
        ThreadUtils.runOnUiThread {
            try {
                action.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorSaUtils.saException(SaPage.SocketException, TAG, "runOnUiThread", e)
            }
        }
    }

    /**
     * The room id and anchor flag are filled in when the event is posted, so they reflect the
     * fragment at that moment.
     */
    private fun postEvent(event: WebSocketApiEvent) {
        event.roomId = roomId
        event.isStreamer = fragment.isAnchor()
        WebSocketEventHelper.postEvent(event)
    }

    companion object {
        /**
         * Used as the source tag in error reports from runOnUiThread.
         */
        private const val TAG = "PartyRoomSocketListener"
    }
}
