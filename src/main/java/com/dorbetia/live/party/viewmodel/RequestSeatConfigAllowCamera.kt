/*
 * Suspending call that sends isAllowCamera for the seat picked by roomId and seatNo through
 * genApi, and keeps the response message inside the returned ZpResult.
 */
package com.dorbetia.live.party.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveRoomPartySetSeatConfigAllowCameraRspMsg

internal suspend fun PartyModeViewModel.requestSeatConfigAllowCamera(isAllowCamera : Boolean, roomId : Int,seatNo : Int)
: ZpResult<LiveRoomPartySetSeatConfigAllowCameraRspMsg>{
    return genApi.liveRoomPartySetSeatConfigAllowCamera(isAllowCamera, roomId, seatNo).toZpResult()
}
