/*
 * Wraps one video's filmLiving call as a suspend function value, so callers can run it later for a
 * ZpResult.
 */
package com.dorbetia.film.playlist

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.bean.DemandFilmsRsp

internal class AddToPlaylistRequest(
    private val viewModel: SearchVideoViewModel,
    private val video: SearchVideoViewModel.VideoItem,
) : suspend () -> ZpResult<DemandFilmsRsp> {

    override suspend fun invoke(): ZpResult<DemandFilmsRsp> {
        // Sends only this video's film id, as a one-element list, with the flag set to true.
        return viewModel.api.filmLiving(listOf(video.film.id), true).toZpResult()
    }
}
