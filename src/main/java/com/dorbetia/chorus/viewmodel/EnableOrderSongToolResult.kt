/*
 * Switches song ordering on or off via the audio API and wraps the reply as a ZpResult.
 */
package com.dorbetia.chorus.viewmodel

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult

internal suspend fun ChorusViewModel.enableOrderSongToolResult(enable: Boolean): ZpResult<ZpEmpty> {
    return audioApi.audioSetOrder(enable).toZpResult()
}
