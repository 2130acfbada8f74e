/*
 * Sends the room's push URL and video size, plus the use case's own taskId, through liveRoomApi
 * and wraps the reply as a ZpResult.
 */
package com.dorbetia.rtc.usecase

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult

suspend fun PushToCdnUseCase.updatePushToCdnRequest(pushUrl: String, roomId: Int, height: Int, width: Int): ZpResult<ZpEmpty> {
    return liveRoomApi.liveRoomUpdatePushToCdn(pushUrl, roomId, taskId, height, width)
        .toZpResult()
}
