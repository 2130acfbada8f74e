/*
 * Suspending fetch of a room's party configuration through genApi, returned as a ZpResult that
 * wraps LiveRoomPartyGetPartyRoomConfigRspMsg.
 */
package com.dorbetia.live.party.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveRoomPartyGetPartyRoomConfigRspMsg

internal suspend fun PartyModeViewModel.requestPartyRoomConfig(roomId: Int): ZpResult<LiveRoomPartyGetPartyRoomConfigRspMsg> {
    return genApi.liveRoomPartyGetPartyRoomConfig(roomId).toZpResult()
}
