/*
 * Issues the same owner query as the load-more request, so whatever queryToken the model holds at
 * call time decides which results come back.
 */
package com.dorbetia.music.profile

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioQueryByOwnerRspMsg

class ProfileMusicRefreshRequest(
    private val model: ProfileMusicTabModel,
    private val accountId: String
) : suspend () -> ZpResult<AudioQueryByOwnerRspMsg> {
    override suspend fun invoke(): ZpResult<AudioQueryByOwnerRspMsg> {
        return model.api.audioQueryByOwner(accountId, model.queryToken).toZpResult()
    }
}
