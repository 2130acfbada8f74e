/*
 * Packages one audio-detail call as a suspend function object, so callers can invoke it and
 * receive a ZpResult.
 */
package com.dorbetia.music.player

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioDetailRspMsg

internal class AudioDetailRequest(
    private val model: MusicViewModel,
    private val list: List<Int>,
) : suspend () -> ZpResult<AudioDetailRspMsg> {
    override suspend operator fun invoke(): ZpResult<AudioDetailRspMsg> {
        // Each invocation repeats the api call with the same list, since nothing is stored between
        // calls.
        return model.api.audioDetail(list).toZpResult()
    }
}
