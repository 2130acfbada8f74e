/*
 * Cancels a between-streamer call invite for the given room, passing false as the first flag, and
 * wraps the response as a ZpResult.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult

suspend fun StreamerCallViewModel.cancelLinkInviteResult(roomId: Int): ZpResult<ZpEmpty> = liveCallApi.liveCallCallBetweenStreamerCancel(
        false, roomId
).toZpResult()
