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
     * Both proxies are built on first use, so a session that only ever calls one API never creates
     * the other.
     */
    private val partyApi: LiveRoomPartyApi by lazy { Network.proxyKt(LiveRoomPartyApi::class.java) }
    private val voiceApi: VoiceApi by lazy { Network.proxyKt(VoiceApi::class.java) }

    /**
     * Every method's roomId default is read from this getter at call time, so a room switch is
     * picked up without recreating the repository.
     */
    private val roomId: Int
        get() = LiveRoomManager.getRoomId()
    /**
     * Read on every access rather than cached, so each request picks its API from the current
     * room's mode. This uses the manager's room id, not any roomId argument passed to a method.
     */
    private val roomMode: RoomMode
        get() = RoomStatusAny.of(roomId).getRoomStatusCompact().roomMode

    // Chat rooms go through the voice API, every other room mode through the party API.
    private suspend fun <T> request(
        partyCall: suspend LiveRoomPartyApi.() -> ZpServerResult<T>,
        voiceCall: suspend VoiceApi.() -> ZpServerResult<T>,
    ): ZpResult<T> = safeApiCall {
        // The mode is checked when the call runs inside safeApiCall, so a mode change between
        // calls switches the API used by the next request.
        when (roomMode) {
            RoomMode.CHAT_ROOM -> voiceApi.voiceCall().toZpResult()
            else -> partyApi.partyCall().toZpResult()
        }
    }

    /**
     * The offset counts entries to skip. For example, limit 20 with offset 40 asks for the third
     * page.
     */
    suspend fun canInviteList(limit: Int, offset: Int, roomId: Int = this.roomId): ZpResult<LiveRoomPartyCanInviteListRspMsg> = request(
        partyCall = { liveRoomPartyCanInviteList(limit, offset, roomId) },
        voiceCall = { voicePartyCanInviteList(limit, offset, roomId) }
    )

    suspend fun applyList(roomId: Int = this.roomId): ZpResult<LiveRoomPartyApplyListRspMsg> =
        request(
            partyCall = { liveRoomPartyApplyList(roomId) },
            voiceCall = { voicePartyApplyList(roomId) }
        )

    suspend fun inviteMember(accountId: String, seatNo: Int, roomId: Int = this.roomId, isDefer: Boolean? = null): ZpResult<LiveRoomPartyInviteMemberRspMsg> = request(
        partyCall = { liveRoomPartyInviteMember(accountId, seatNo, roomId, isDefer) },
        voiceCall = { voicePartyInviteMember(accountId, seatNo, roomId, isDefer) }
    )

    suspend fun inviteMemberCancel(accountId: String, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { liveRoomPartyInviteMemberCancel(accountId, roomId) },
        voiceCall = { voicePartyInviteMemberCancel(accountId, roomId) }
    )
    suspend fun inviteMemberResponse(isAccept: Boolean, roomId: Int = this.roomId): ZpResult<LiveRoomPartyInviteMemberResponseRspMsg> = request(
        partyCall = { liveRoomPartyInviteMemberResponse(isAccept, roomId) },
        voiceCall = { voicePartyInviteMemberResponse(isAccept, roomId) }
    )
    /**
     * These endpoints take roomId before seatNo, unlike the public signature. Keep the order when
     * editing, because both are Int and a swap still compiles.
     */
    suspend fun joinApply(seatNo: Int, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { liveRoomPartyJoinApply(roomId, seatNo) },
        voiceCall = { voicePartyJoinApply(roomId, seatNo) }
    )
    suspend fun joinApplyCancel(roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { liveRoomPartyJoinApplyCancel(roomId) },
        voiceCall = { voicePartyJoinApplyCancel(roomId) }
    )
    suspend fun joinApplyResponse(accountId: String, isAccept: Boolean, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { liveRoomPartyJoinApplyResponse(accountId, isAccept, roomId) },
        voiceCall = { voicePartyJoinApplyResponse(accountId, isAccept, roomId) }
    )
    suspend fun setRoomSeatNeedConfirm(isOpen: Boolean, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { liveRoomPartySetRoomSeatNeedConfirm(isOpen, roomId) },
        voiceCall = { voicePartySetRoomSeatNeedConfirm(isOpen, roomId) }
    )
    /**
     * This always goes through the party API, even in chat rooms, because it bypasses request.
     */
    suspend fun setRoomAllowOpenCamera(isOpen: Boolean, roomId: Int = this.roomId): ZpResult<ZpEmpty> = safeApiCall {
        partyApi.liveRoomPartySetRoomAllowOpenCamera(isOpen, roomId).toZpResult()
    }

    suspend fun setRoomAllowManager(isOpen: Boolean, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { liveRoomPartySetRoomAllowManager(isOpen, roomId) },
        voiceCall = { voicePartySetRoomAllowManager(isOpen, roomId) }
    )
    suspend fun setRoomAllowReceiveGift(isOpen: Boolean, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { liveRoomPartySetRoomAllowReceiveGift(isOpen, roomId) },
        voiceCall = { voicePartySetRoomAllowReceiveGift(isOpen, roomId) }
    )
    /**
     * Here the argument order is flag, roomId, seatNo, and the same applies to
     * setSeatConfigAllowMic.
     */
    suspend fun setSeatConfigActive(isActive: Boolean, seatNo: Int, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { liveRoomPartySetSeatConfigActive(isActive, roomId, seatNo) },
        voiceCall = { voicePartySetSeatConfigActive(isActive, roomId, seatNo) }
    )
    suspend fun setSeatConfigAllowMic(isAllowMic: Boolean, seatNo: Int, roomId: Int = this.roomId): ZpResult<LiveRoomPartySetSeatConfigAllowMicRspMsg> = request(
        partyCall = { liveRoomPartySetSeatConfigAllowMic(isAllowMic, roomId, seatNo) },
        voiceCall = { voicePartySetSeatConfigAllowMic(isAllowMic, roomId, seatNo) }
    )

    suspend fun setSeatDisconnect(seatNo: Int, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { liveRoomPartySetSeatDisconnect(roomId, seatNo) },
        voiceCall = { voicePartySetSeatDisconnect(roomId, seatNo) }
    )

    suspend fun setMemberMic(isOpen: Boolean, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { liveRoomPartySetMemberMic(isOpen, roomId) },
        voiceCall = { voicePartySetMemberMic(isOpen, roomId) }
    )

    /**
     * The current seat comes first, then roomId, then the target seat. All three are Int, so a
     * swap compiles silently.
     */
    suspend fun changeSeat(currentSeatNo: Int, seatNo: Int, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { liveRoomPartyChangeSeat(currentSeatNo, roomId, seatNo) },
        voiceCall = { voicePartyChangeSeat(currentSeatNo, roomId, seatNo) }
    )

    suspend fun memberInvite(seatNo: Int, roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { liveRoomPartyMemberInvite(roomId, seatNo) },
        voiceCall = { voicePartyMemberInvite(roomId, seatNo) }
    )

    suspend fun leaveSeat(roomId: Int = this.roomId): ZpResult<ZpEmpty> = request(
        partyCall = { liveRoomPartyLeaveSeat(roomId) },
        voiceCall = { voicePartyLeaveSeat(roomId) }
    )

    /**
     * Like setRoomAllowOpenCamera, this has only a party endpoint and ignores the room mode.
     */
    suspend fun setMainSeat(targetSeatNo: Int, roomId: Int = this.roomId): ZpResult<ZpEmpty> = safeApiCall {
        partyApi.liveRoomPartySetMainSeat(roomId, targetSeatNo).toZpResult()
    }
}
