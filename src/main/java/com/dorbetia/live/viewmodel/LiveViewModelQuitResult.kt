/*
 * Suspends on newLiveApi.liveRoomQuit for roomId and converts the response into a ZpResult for the
 * caller.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveRoomQuitRspMsg

suspend fun LiveViewModel.quitResult(
    roomId: Int
): ZpResult<LiveRoomQuitRspMsg> {
    return newLiveApi.liveRoomQuit(
        roomId = roomId
    ).toZpResult()
}
