/*
 * Requests audio search results for a ProfileLoadMoreHelper as a suspend call, reading the
 * helper's keyword and token when invoked, and converts the reply with toZpResult.
 */
package com.dorbetia.film.search

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioApi
import com.dorbetia.network.api.AudioSearchRspMsg

internal class FilmSearchViewModelProfileLoadMoreHelperLoadMoreResultClosure(
    private val api: AudioApi,
    private val helper: FilmSearchViewModel.ProfileLoadMoreHelper
) : suspend () -> ZpResult<AudioSearchRspMsg> {

    override suspend fun invoke(): ZpResult<AudioSearchRspMsg> {
        return api.audioSearch(helper.keyword, helper.token).toZpResult()
    }
}
