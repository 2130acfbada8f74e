/*
 * Wraps one collect or uncollect call for a single audio item in a suspend function object, which
 * callers run as a closure returning a ZpResult.
 */
package com.dorbetia.music.profile

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioBaseItem

class AudioCollectRequest(
    private val model: ProfileMusicTabModel,
    private val music: AudioBaseItem,
    private val isCollect: Boolean
) : suspend () -> ZpResult<ZpEmpty> {
    override suspend fun invoke(): ZpResult<ZpEmpty> {
        return model.api.audioCollect(music.id, isCollect).toZpResult()
    }
}
