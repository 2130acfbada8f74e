/*
 * Suspending call that starts a party in roomId with the given LiveRoomPartyLayoutEnum through
 * genApi and returns ZpResult<ZpEmpty>.
 */
package com.dorbetia.live.party.viewmodel

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum

internal suspend fun PartyModeViewModel.requestStartParty(layoutEnum: LiveRoomPartyLayoutEnum, roomId : Int) : ZpResult<ZpEmpty>{
    return genApi.liveRoomPartyStartParty(layoutEnum,roomId).toZpResult()
}
