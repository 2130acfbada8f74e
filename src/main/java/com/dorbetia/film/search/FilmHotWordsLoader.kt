package com.dorbetia.film.search

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.network.api.SearchLiveHotWordsRspMsg
import kotlinx.coroutines.CoroutineScope

internal class FilmHotWordsLoader(
    private val viewModel: FilmSearchViewModel
) : suspend (CoroutineScope) -> ZpResult<SearchLiveHotWordsRspMsg> {

    override suspend fun invoke(scope: CoroutineScope): ZpResult<SearchLiveHotWordsRspMsg> {
        // Runs the film hot-word request inside safeApiCall, so the caller gets a ZpResult instead
        // of a raw request.
        return safeApiCall { FilmHotWordsRequest(viewModel)() }
    }
}
