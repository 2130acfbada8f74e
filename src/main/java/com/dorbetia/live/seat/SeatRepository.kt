/*
 * Runs seat, microphone and room-permission requests for a live room and hands back each outcome
 * as a ZpResult. Most public methods pass two lambdas to request, which reads the current room
 * mode and runs exactly one of them, so a single method name serves both chat rooms and the other
 * modes. setRoomAllowOpenCamera and setMainSeat skip that choice and always use the party API.
 * Every method takes roomId with a default of the room held by LiveRoomManager, read again on each
 * call. The two API proxies are created lazily and then shared by every call on the same instance.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.network.Network
import com.dorbetia.network.api.LiveRoomPartyApi
import com.dorbetia.network.api.LiveRoomPartyApplyListRspMsg
import com.dorbetia.network.api.LiveRoomPartyCanInviteListRspMsg
import com.dorbetia.network.api.LiveRoomPartyInviteMemberResponseRspMsg
import com.dorbetia.network.api.LiveRoomPartyInviteMemberRspMsg
import com.dorbetia.network.api.LiveRoomPartySetSeatConfigAllowMicRspMsg
import com.dorbetia.network.api.VoiceApi

class SeatRepository {
    /**
     * Built on first access and reused afterwards; the voice proxy below follows the same rule, so
     * a repository that never sees a chat room never creates it.
     */
    private val partyApi: LiveRoomPartyApi by lazy { Network.proxyKt(LiveRoomPartyApi::class.java) }
    private val voiceApi: VoiceApi by lazy { Network.proxyKt(VoiceApi::class.java) }

    /**
     * A getter rather than a stored value, so each default argument picks up whatever room
     * LiveRoomManager holds at the moment of the call.
     */
    private val roomId: Int
        get() = LiveRoomManager.roomId
    /**
     * Always looked up from the current room, never from a roomId argument, so a call naming
     * another room is still routed by the current room's mode.
     */
    private val roomMode: RoomMode
        get() = RoomStatusAny.of(roomId).roomStatusCompact.roomMode

    // Chat rooms go through the voice API, every other room mode through the party API.
    private suspend fun <T : Any> request(
        partyCall: suspend LiveRoomPartyApi.() -> ZpServerResult<T>,
        voiceCall: suspend VoiceApi.() -> ZpServerResult<T>,
    ): ZpResult<T> = safeApiCall {
        // Mode is read inside safeApiCall on each request; for example, with CHAT_ROOM only
        // voiceCall runs and partyCall is never invoked. Inside each lambda `this` is the chosen
        // API, which is why helpers receive `this` as their first argument.
        when (roomMode) {
            RoomMode.CHAT_ROOM -> voiceApi.voiceCall().toZpResult()
            else -> partyApi.partyCall().toZpResult()
        }
    }

    /**
     * limit and offset go unchanged to whichever helper runs, so paging rules come from the chosen
     * API.
     */
    suspend fun canInviteList(limit: Int, offset: Int, roomId: Int = this.roomId): ZpResult<LiveRoomPartyCanInviteListRspMsg> = request(
        partyCall = { canInviteListFromParty(this, limit, offset, roomId) },
        voiceCall = { canInviteListFromVoice(this, limit, offset, roomId) }
    )

    /**
     * The party branch calls the API member directly, while the voice branch goes through a helper
     * given the voice API.
     */
    suspend fun applyList(roomId: Int = this.roomId): ZpResult<LiveRoomPartyApplyListRspMsg> =
        request(
            partyCall = { liveRoomPartyApplyList(roomId) },
            voiceCall = { applyListFromVoice(this, roomId) }
        )

    /**
     * isDefer stays null unless the caller sets it, and both branches forward it as is.
     */
    suspend fun inviteMember(accountId: String, seatNo: Int, roomId: Int = this.roomId, isDefer: Boolean? = null): ZpResult<LiveRoomPartyInviteMemberRspMsg> = request(
        partyCall = { inviteMemberFromParty(this, accountId, isDefer, roomId, seatNo) },
        voiceCall = { inviteMemberFromVoice(this, accountId, isDefer, roomId, seatNo) }
    )

    suspend fun inviteMemberCancel(accountId: String, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { inviteMemberCancelFromParty(this, accountId, roomId) },
        voiceCall = { inviteMemberCancel(accountId, roomId) }
    )
    /**
     * Both lambdas name the same member, and the lambda's receiver type decides which API serves
     * it.
     */
    suspend fun inviteMemberResponse(isAccept: Boolean, roomId: Int = this.roomId): ZpResult<LiveRoomPartyInviteMemberResponseRspMsg> = request(
        partyCall = { inviteMemberResponse(isAccept, roomId) },
        voiceCall = { inviteMemberResponse(isAccept, roomId) }
    )
    suspend fun joinApply(seatNo: Int, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { joinApply(roomId, seatNo) },
        voiceCall = { joinApply(roomId, seatNo) }
    )
    suspend fun joinApplyCancel(roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { joinApplyCancel(roomId) },
        voiceCall = { joinApplyCancel(roomId) }
    )
    suspend fun joinApplyResponse(accountId: String, isAccept: Boolean, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { joinApplyResponse(accountId, isAccept, roomId) },
        voiceCall = { joinApplyResponse(accountId, isAccept, roomId) }
    )
    suspend fun setRoomSeatNeedConfirm(isOpen: Boolean, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { setRoomSeatNeedConfirm(isOpen, roomId) },
        voiceCall = { setRoomSeatNeedConfirm(isOpen, roomId) }
    )
    /**
     * Bypasses request, so it goes to the party API even when the room is a chat room.
     */
    suspend fun setRoomAllowOpenCamera(isOpen: Boolean, roomId: Int = this.roomId): ZpResult<ZpEmpty> = safeApiCall {
        partyApi.liveRoomPartySetRoomAllowOpenCamera(isOpen, roomId).toZpResult()
    }

    suspend fun setRoomAllowManager(isOpen: Boolean, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { SetRoomAllowManagerPartyCall(isOpen, roomId)(this) },
        voiceCall = { SetRoomAllowManagerVoiceCall(isOpen, roomId)(this) }
    )
    /**
     * Only the party side uses a built call value; the voice side calls the API member directly.
     */
    suspend fun setRoomAllowReceiveGift(isOpen: Boolean, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { SetRoomAllowReceiveGiftPartyCall(isOpen, roomId)(this) },
        voiceCall = { setRoomAllowReceiveGift(isOpen, roomId) }
    )
    suspend fun setSeatConfigActive(isActive: Boolean, seatNo: Int, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { setSeatConfigActive(isActive, roomId, seatNo) },
        voiceCall = { setSeatConfigActive(isActive, roomId, seatNo) }
    )
    suspend fun setSeatConfigAllowMic(isAllowMic: Boolean, seatNo: Int, roomId: Int = this.roomId): ZpResult<LiveRoomPartySetSeatConfigAllowMicRspMsg> = request(
        partyCall = { setSeatConfigAllowMic(isAllowMic, roomId, seatNo) },
        voiceCall = { setSeatConfigAllowMic(isAllowMic, roomId, seatNo) }
    )

    /**
     * The voice branch first builds a request from roomId and seatNo, then invokes it with the
     * voice API.
     */
    suspend fun setSeatDisconnect(seatNo: Int, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { setSeatDisconnect(roomId, seatNo) },
        voiceCall = { setSeatDisconnectRequest(roomId, seatNo)(this) }
    )

    suspend fun setMemberMic(isOpen: Boolean, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { SetMemberMicPartyCall(isOpen, roomId)(this) },
        voiceCall = { SetMemberMicVoiceCall(isOpen, roomId)(this) }
    )

    /**
     * Both the current and the target seat numbers are forwarded, so the chosen API receives the
     * whole move.
     */
    suspend fun changeSeat(currentSeatNo: Int, seatNo: Int, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { changeSeatFromParty(this, currentSeatNo, roomId, seatNo) },
        voiceCall = { changeSeatFromVoice(this, currentSeatNo, roomId, seatNo) }
    )

    suspend fun memberInvite(seatNo: Int, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { MemberInvitePartyCall(roomId, seatNo)(this) },
        voiceCall = { MemberInviteVoiceCall(roomId, seatNo)(this) }
    )

    suspend fun leaveSeat(roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { LeaveSeatPartyCall(roomId)(this) },
        voiceCall = { LeaveSeatVoiceCall(roomId)(this) }
    )

    /**
     * Like setRoomAllowOpenCamera, this skips mode routing and always calls the party API.
     */
    suspend fun setMainSeat(targetSeatNo: Int, roomId: Int = this.roomId): ZpResult<ZpEmpty> = safeApiCall {
        partyApi.liveRoomPartySetMainSeat(roomId, targetSeatNo).toZpResult()
    }
}
