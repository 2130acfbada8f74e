/*
 * Suspending call that asks genApi to stop the party in roomId and returns ZpResult<ZpEmpty>.
 */
package com.dorbetia.live.party.viewmodel

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult

internal suspend fun PartyModeViewModel.requestStopParty(roomId : Int) : ZpResult<ZpEmpty>{
    return genApi.liveRoomPartyStopParty(roomId).toZpResult()
}
