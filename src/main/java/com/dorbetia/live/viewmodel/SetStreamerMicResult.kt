/*
 * Calls the streamer mic API and wraps its response as a ZpResult.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult

/**
 * 开麦/静麦, [isOpen] = true 为开麦, false 为静麦
 */
internal suspend fun LiveViewModel.setStreamerMicResult(isOpen: Boolean): ZpResult<ZpEmpty> {
    // The API flag is the inverse of isOpen.
    return liveRoomApi.liveRoomStreamerSetMic(!isOpen).toZpResult()
}
