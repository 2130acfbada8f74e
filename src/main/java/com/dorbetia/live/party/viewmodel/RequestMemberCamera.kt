/*
 * Suspending call that forwards isOpen and roomId to genApi's member-camera request and returns
 * the response as a ZpResult.
 */
package com.dorbetia.live.party.viewmodel

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult

internal suspend fun PartyModeViewModel.requestMemberCamera(isOpen : Boolean, roomId : Int) : ZpResult<ZpEmpty>{
    return genApi.liveRoomPartySetMemberCamera(isOpen, roomId).toZpResult()
}
