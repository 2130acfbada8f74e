/*
 * Fetches the owner's audio list with the model's queryToken, read when invoked, so the model must
 * hold the intended token before this runs.
 */
package com.dorbetia.music.profile

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioQueryByOwnerRspMsg

class ProfileMusicLoadMoreRequest(
    private val model: ProfileMusicTabModel,
    private val accountId: String
) : suspend () -> ZpResult<AudioQueryByOwnerRspMsg> {
    override suspend fun invoke(): ZpResult<AudioQueryByOwnerRspMsg> {
        // The token comes from the shared model and can change between construction and
        // invocation.
        return model.api.audioQueryByOwner(accountId, model.queryToken).toZpResult()
    }
}
