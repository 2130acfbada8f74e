/*
 * Asks the live-call API to call another streamer in the given mode, and wraps the response as a
 * ZpResult for suspend callers.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveCallCallBetweenStreamerRspMsg
import com.dorbetia.network.api.LiveCallModeEnum

suspend fun StreamerCallViewModel.callBetweenStreamerResult(streamerId: String, callModeEnum: LiveCallModeEnum): ZpResult<LiveCallCallBetweenStreamerRspMsg> =
        liveCallApi.liveCallCallBetweenStreamer(
                streamerId, callModeEnum
        ).toZpResult()
