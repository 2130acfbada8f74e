/*
 * Runs an owner audio query for the helper's accountId and token as a suspend closure, reading
 * both from the helper each time it is invoked.
 */
package com.dorbetia.music.profile

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioApi
import com.dorbetia.network.api.AudioQueryByOwnerRspMsg

class ProfileMusicTabModelProfileLoadMoreHelperLoadMoreResultClosure(
    private val api: AudioApi,
    private val helper: ProfileMusicTabModel.ProfileLoadMoreHelper
) : suspend () -> ZpResult<AudioQueryByOwnerRspMsg> {
    override suspend fun invoke(): ZpResult<AudioQueryByOwnerRspMsg> {
        return api.audioQueryByOwner(helper.accountId, helper.token).toZpResult()
    }
}
