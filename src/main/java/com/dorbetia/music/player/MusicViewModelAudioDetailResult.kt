/*
 * Fetches details for a list of song ids from AudioApi and wraps the reply as a ZpResult.
 */
package com.dorbetia.music.player

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioDetailRspMsg

suspend fun MusicViewModel.audioDetailResult(idList: List<Int>): ZpResult<AudioDetailRspMsg> {
    return api.audioDetail(idList).toZpResult()
}
