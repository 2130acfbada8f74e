package com.dorbetia.live.party.viewmodel

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveRoomPartyApi
import com.dorbetia.network.api.LiveRoomPartyGetPartyRoomConfigRspMsg
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum
import com.dorbetia.network.api.LiveRoomPartyPartyRankingListRspMsg
import com.dorbetia.network.api.LiveRoomPartySetSeatConfigAllowCameraRspMsg

// The *Ret forms of LiveRoomPartyApi used by PartyModeViewModel: each calls the server method and
// turns its ZpServerResult into a ZpResult.

internal suspend fun LiveRoomPartyApi.startPartyRet(layout: LiveRoomPartyLayoutEnum?, roomId: Int): ZpResult<ZpEmpty> =
    liveRoomPartyStartParty(layout, roomId).toZpResult()

internal suspend fun LiveRoomPartyApi.stopPartyRet(roomId: Int): ZpResult<ZpEmpty> =
    liveRoomPartyStopParty(roomId).toZpResult()

internal suspend fun LiveRoomPartyApi.getPartyRoomConfigRet(roomId: Int): ZpResult<LiveRoomPartyGetPartyRoomConfigRspMsg> =
    liveRoomPartyGetPartyRoomConfig(roomId).toZpResult()

internal suspend fun LiveRoomPartyApi.setPartyLayoutRet(layout: LiveRoomPartyLayoutEnum, roomId: Int): ZpResult<ZpEmpty> =
    liveRoomPartySetRoomLayout(layout, roomId).toZpResult()

internal suspend fun LiveRoomPartyApi.setSeatConfigAllowCameraRet(
    isAllowCamera: Boolean,
    roomId: Int,
    seatNo: Int
): ZpResult<LiveRoomPartySetSeatConfigAllowCameraRspMsg> =
    liveRoomPartySetSeatConfigAllowCamera(isAllowCamera, roomId, seatNo).toZpResult()

internal suspend fun LiveRoomPartyApi.setMemberCameraRet(isOpen: Boolean, roomId: Int): ZpResult<ZpEmpty> =
    liveRoomPartySetMemberCamera(isOpen, roomId).toZpResult()

internal suspend fun LiveRoomPartyApi.setMemberMicRet(isOpen: Boolean, roomId: Int): ZpResult<ZpEmpty> =
    liveRoomPartySetMemberMic(isOpen, roomId).toZpResult()

internal suspend fun LiveRoomPartyApi.partyRankingListRet(
    infoDetail: Boolean,
    roomId: Int,
    seatNo: Int,
    top: Int
): ZpResult<LiveRoomPartyPartyRankingListRspMsg> =
    liveRoomPartyPartyRankingList(infoDetail, roomId, seatNo, top).toZpResult()
