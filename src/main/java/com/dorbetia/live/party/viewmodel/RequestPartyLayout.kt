/*
 * Suspending PartyModeViewModel extension that sends the chosen LiveRoomPartyLayoutEnum for roomId
 * through genApi's set-room-layout call and returns the converted ZpResult<ZpEmpty>.
 */
package com.dorbetia.live.party.viewmodel

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum

internal suspend fun PartyModeViewModel.requestPartyLayout(layoutEnum: LiveRoomPartyLayoutEnum, roomId : Int) : ZpResult<ZpEmpty>{
    return genApi.liveRoomPartySetRoomLayout(layoutEnum,roomId).toZpResult()
}
